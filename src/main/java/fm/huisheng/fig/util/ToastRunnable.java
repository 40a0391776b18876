/*
 * Runnable that shows a short Toast from an Activity; showToastOnUiThread hands it to
 * runOnUiThread.
 */
package fm.huisheng.fig.util;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final Activity act;
	final String text;
	ToastRunnable(Activity act, String text) {
		this.act = act;
		this.text = text;
	}
	
	@Override
	public void run() {
		Toast.makeText(act, text, Toast.LENGTH_SHORT).show();
	}
	
}
