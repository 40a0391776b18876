/*
 * Drives the resend-code link on the code-entry screen: each tick shows the remaining seconds in
 * green, and on finish the link turns clickable, with the owner as its click listener.
 */
package fm.huisheng.fig.activity;

import fm.huisheng.fig.R;
import fm.huisheng.fig.util.ResettableCountDown;

class ResendCountdownTimer extends ResettableCountDown {

	final SignUpNew2 owner;

	ResendCountdownTimer(SignUpNew2 owner, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates; for example, 19500 ms left shows 19.
		int seconds = (int) (millisUntilFinished / 1000);
		SignUpNew2.countdownSeconds = seconds;
		owner.resendText.setText(seconds + "秒后点此重发");
		owner.resendText.setTextColor(owner.getResources().getColor(
				R.color.green));
	}

	@Override
	public void onFinish() {
		// The shared static count goes back to 20 after finishing, not to 0.
		SignUpNew2.countdownSeconds = 20;
		owner.resendText.setText("点此重发");
		owner.resendText.setClickable(true);
		owner.resendText.setOnClickListener(owner);
		owner.resendText.setTextColor(owner.getResources().getColor(
				R.color.sign_up_link));
	}
}
