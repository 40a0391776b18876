/*
 * Keeps link navigation inside the WebView. On a load error it stops and clears the page, then
 * sends message 1 to the activity's handler, which shows a local 404 page.
 */
package fm.huisheng.fig.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

class WebPageClient extends WebViewClient {

	final WebPageActivity owner;

	WebPageClient(WebPageActivity activity) {
		super();
		this.owner = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads the URL itself with an empty header map; returning true stops the WebView's
		// default handling of the link.
		Map<String, String> extraHeaders = new HashMap<String, String>();
		view.loadUrl(url, extraHeaders);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		view.stopLoading();
		view.clearView();
		// The error is reported through the handler's message queue rather than by loading the
		// fallback page here.
		Message msg = owner.handler.obtainMessage();
		msg.what = 1;
		owner.handler.sendMessage(msg);
	}
}
