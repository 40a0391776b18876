package fm.huisheng.fig.activity;

import android.os.Handler;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * Handles the result of its own code check (every handler gets every event, so the others are
 * skipped and it unregisters after it): -1 moves on to the profile step, anything else resets input.
 */
class SmsVerifyEventHandler extends EventHandler {

	final SignUpNew2 owner;
	final Handler handler;

	SmsVerifyEventHandler(SignUpNew2 owner, Handler handler) {
		super();
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		System.out.println(result);
		if (event != SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE)
			return;
		SMSSDK.unregisterEventHandler(this);
		if (result == SMSSDK.RESULT_COMPLETE) {
			owner.goToProfile();
		} else {// 验证码错误
			// The error UI goes through handler; goToProfile is called directly.
			handler.post(new SmsErrorRunnable(this));
		}
	}

	@Override
	public void onUnregister() {
		System.out.println("onUnregister()");
	}
}
