// Stand-in for the phone's gallery (MediaStore's provider, authority "media") under Robolectric;
// replaces Robolectric's FakeMediaProvider, which follows scoped storage (apps targeting Android 10+)
// and refuses the _data path that an app of this one's target (22) gives when it adds a picture it
// wrote to the gallery, as the legacy provider accepts. insert keeps the row and answers its content
// URI; query lists the kept rows of that URI with the asked columns, or answers an item URI (the
// table's URI with the row's id appended, as insert gives and a gallery picker hands back) with
// its one row. Robolectric clears registered providers between tests: call install() in each test
// that saves to or picks from the gallery.
package fm.huisheng.fig.stub.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowContentResolver;

public class StubGallery extends ContentProvider {

	private final List<Uri> tables = new ArrayList<Uri>();
	private final List<ContentValues> rows = new ArrayList<ContentValues>();

	public static StubGallery install() {
		StubGallery gallery = new StubGallery();
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
		return gallery;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		tables.add(uri);
		rows.add(new ContentValues(values));
		return ContentUris.withAppendedId(uri, rows.size());
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Selection, its arguments and sort order are ignored, so every kept row of the URI comes
		// back in insert order, unlike MediaStore.
		MatrixCursor cursor = new MatrixCursor(projection);
		for (int i = 0; i < rows.size(); i++) {
			if (tables.get(i).equals(uri) || ContentUris.withAppendedId(tables.get(i), i + 1).equals(uri)) {
				Object[] row = new Object[projection.length];
				for (int c = 0; c < projection.length; c++) {
					row[c] = rows.get(i).get(projection[c]);
				}
				cursor.addRow(row);
			}
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Delete and update change nothing and report 0 rows, unlike MediaStore.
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
