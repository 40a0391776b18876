/*
 * On creation it records the current number of contacts and registers ContactObserver on the
 * contacts URI, including descendant URIs. onDestroy unregisters that same observer.
 */
package fm.huisheng.fig.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;

/**
 * 监听通讯录变化：联系人有变动时 ContactObserver 标记通讯录需要重新上传
 */
public class ContactService extends Service {

	/**
	 * The contact count taken in onCreate, kept package-visible.
	 */
	int lastContactCount;
	private ContactObserver observer;

	@Override
	public void onCreate() {
		super.onCreate();
		lastContactCount = getContactCount();
		observer = new ContactObserver(this, new Handler());
		getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer);
	}

	@Override
	public void onDestroy() {
		getContentResolver().unregisterContentObserver(observer);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused, so the service runs only when started.
		return null;
	}

	int getContactCount() {
		// Only the _ID column is asked for, since just the row count is used; a null cursor counts
		// as zero contacts.
		Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
				new String[] { ContactsContract.Contacts._ID }, null, null, null);
		if (cursor == null) {
			return 0;
		}
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
