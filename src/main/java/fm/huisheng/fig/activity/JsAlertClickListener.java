/*
 * OK-button handler for the web page's JavaScript alert dialog; confirming the JsResult lets the
 * page's script continue past the alert.
 */
package fm.huisheng.fig.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertClickListener implements DialogInterface.OnClickListener {

	final WebPageChromeClient parent;
	final JsResult result;

	JsAlertClickListener(WebPageChromeClient parent, JsResult result) {
		super();
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		result.confirm();
	}
}
