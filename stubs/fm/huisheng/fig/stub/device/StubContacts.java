// Stand-in for the phone's address book under Robolectric, which has no contacts provider: a
// ContentProvider for the ContactsContract authority holding (name, number) rows, registered with
// Robolectric's content resolver (Robolectric.setupContentProvider). ContactsReader reads its
// Phone rows and ContactService counts its Contacts rows as they would on a phone; insert adds a
// contact and notifies the watchers of Contacts.CONTENT_URI, as the phone's contacts app does.
package fm.huisheng.fig.stub.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

public class StubContacts extends ContentProvider {

	static final List<String[]> book = new ArrayList<String[]>(); // {name, number}

	/** Registers the address book in this Robolectric run with the given name, number pairs. */
	public static void install(String... nameNumberPairs) {
		synchronized (book) {
			book.clear();
			for (int i = 0; i + 1 < nameNumberPairs.length; i += 2)
				book.add(new String[] { nameNumberPairs[i], nameNumberPairs[i + 1] });
		}
		Robolectric.setupContentProvider(StubContacts.class, ContactsContract.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Projection, selection, selection arguments and sort order are ignored: every query
		// answers all rows with its fixed columns, unlike the real contacts provider, which honors
		// them.
		boolean phones = uri.getPath().startsWith(Phone.CONTENT_URI.getPath());
		MatrixCursor cursor = phones
				? new MatrixCursor(new String[] { Phone._ID, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER })
				: new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME });
		synchronized (book) {
			for (int i = 0; i < book.size(); i++) {
				if (phones)
					cursor.addRow(new Object[] { i + 1, i + 1, book.get(i)[0], book.get(i)[1] });
				else
					cursor.addRow(new Object[] { i + 1, book.get(i)[0] });
			}
		}
		return cursor;
	}

	/** Adds a contact from DISPLAY_NAME and NUMBER (Phone columns). */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int id;
		synchronized (book) {
			book.add(new String[] { values.getAsString(Phone.DISPLAY_NAME), values.getAsString(Phone.NUMBER) });
			id = book.size();
		}
		getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
		return Uri.withAppendedPath(uri, String.valueOf(id));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Delete and update change nothing and report 0 rows, unlike the real contacts provider.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
