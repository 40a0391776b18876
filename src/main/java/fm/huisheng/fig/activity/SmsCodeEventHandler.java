/*
 * Receives SMS SDK events for sending a code and posts the reaction to the given Handler. A
 * completed result runs VerifySuccessRunnable, which sets codeVerified, and any other result runs
 * SendCodeFailedRunnable.
 */
package fm.huisheng.fig.activity;

import android.os.Handler;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

class SmsCodeEventHandler extends EventHandler {

    final ForgotCodeActivity activity;

    final Handler handler;

    SmsCodeEventHandler(ForgotCodeActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void afterEvent(int event, int result, final Object data) {
        if (result == SMSSDK.RESULT_COMPLETE) {
            handler.post(new VerifySuccessRunnable(this));
        } else {
            handler.post(new SendCodeFailedRunnable(this));
        }
    }

    @Override
    public void onUnregister() {

    }
}
