/*
 * Replaces the WebView's JavaScript alert with a native dialog that shows the page's message.
 */
package fm.huisheng.fig.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPageChromeClient extends WebChromeClient {

	final WebPageActivity owner;

	WebPageChromeClient(WebPageActivity activity) {
		super();
		this.owner = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		// Not cancelable, so OK is the only way out and always confirms the result; otherwise the
		// blocked script would never resume.
		new AlertDialog.Builder(owner)
				.setTitle("提示")
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new JsAlertClickListener(this, result))
				.setCancelable(false).create().show();
		// Returning true tells the WebView the alert is handled here.
		return true;
	}
}
