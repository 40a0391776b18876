/*
 * Runs an HTTP GET off the UI thread, stores the response text on the owning sign-up screen's
 * verifyResponse, then posts the callback through the given handler.
 */
package fm.huisheng.fig.activity;

import android.os.Handler;

import fm.huisheng.fig.util.AppUtils;

class BackgroundLoadThread extends Thread {

	final SignUpNew1 owner;
	final String url;
	final Handler handler;
	final Runnable callback;

	BackgroundLoadThread(SignUpNew1 owner, String url,
			Handler handler, Runnable callback) {
		super();
		this.owner = owner;
		this.url = url;
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Stored before posting, so callback can already read verifyResponse.
		owner.verifyResponse = AppUtils.httpGet(url);
		handler.post(callback);
	}
}
