/*
 * SMS SDK callback for the SignUpNew2 verification-code request, which either marks the code as
 * sending or hands the failure to the UI thread.
 */
package fm.huisheng.fig.activity;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

class SignUpCodeEventHandler extends EventHandler {

	final SignUpNew2 owner;

	SignUpCodeEventHandler(SignUpNew2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		// Logs the raw result code before it is checked.
		System.out.println(result);
		// A result of -1 sets sending; any other result hands off to CountryCodeCheckTask on the
		// UI thread.
		if (result == SMSSDK.RESULT_COMPLETE) {
			owner.sending = true;

		} else {
			owner.runOnUiThread(new CountryCodeCheckTask(this));
		}
	}

	@Override
	public void onUnregister() {
		System.out.println("onUnregister()");
	}
}
