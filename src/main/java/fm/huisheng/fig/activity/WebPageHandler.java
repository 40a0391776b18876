/*
 * Handles messages from WebPageClient: what 1 loads the bundled 404 page from assets, and other
 * codes are ignored.
 */
package fm.huisheng.fig.activity;

import android.os.Handler;
import android.os.Message;

class WebPageHandler extends Handler {

	final WebPageActivity owner;

	WebPageHandler(WebPageActivity activity) {
		super();
		this.owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.webView.loadUrl("file:///android_asset/404.html");
			break;
		default:
			break;
		}
	}
}
