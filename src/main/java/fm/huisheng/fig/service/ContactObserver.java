/*
 * Reacts to contact content changes by recounting through ContactService. It then marks the
 * contacts as not uploaded in AppPreferences and stores the new count on the service for the next
 * comparison.
 */
package fm.huisheng.fig.service;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

import fm.huisheng.fig.util.AppPreferences;

class ContactObserver extends ContentObserver {

	final ContactService service;
	
	ContactObserver(ContactService service, Handler handler) {
		super(handler);
		this.service = service;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);

		int numOfContacter = service.getContactCount();
		// Whether the count fell, held or rose, the upload flag below is still reset.
		if (numOfContacter < service.lastContactCount) {
			Log.d("Contact Service", "" + numOfContacter);
		} else if (numOfContacter == service.lastContactCount) {
			Log.d("Contact Service", "" + numOfContacter);
		} else {
			Log.d("Contact Service", "" + numOfContacter);
		}

		AppPreferences prefs = AppPreferences.getInstance(service.getApplicationContext());
		prefs.setContactUploaded(false);

		// Stored last, so that the comparison on the next change sees this count as the previous
		// one.
		service.lastContactCount = numOfContacter;
	}
}
