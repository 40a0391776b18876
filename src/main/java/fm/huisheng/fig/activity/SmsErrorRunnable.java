/*
 * Posted after a failed code check: clears the code field and shows a long toast asking the user
 * to enter the code again.
 */
package fm.huisheng.fig.activity;

import android.widget.Toast;

class SmsErrorRunnable implements Runnable {

	final SmsVerifyEventHandler eventHandler;

	SmsErrorRunnable(SmsVerifyEventHandler eventHandler) {
		super();
		this.eventHandler = eventHandler;
	}

	@Override
	public void run() {
		eventHandler.owner.codeInput.setText("");
		Toast.makeText(eventHandler.owner, "验证码错误，请重新输入",
				Toast.LENGTH_LONG).show();
	}
}
