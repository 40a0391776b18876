/*
 * Receives SMS SDK events during password reset and posts the follow-up to the given Handler. A
 * completed result runs ForgotCodeStepRunnable, which calls submitReset, and any other result runs
 * InvalidCodeRunnable.
 */
package fm.huisheng.fig.activity;

import android.os.Handler;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

class ForgotCodeEventHandler extends EventHandler {

    final ForgotCodeActivity activity;

    final Handler handler;

    ForgotCodeEventHandler(ForgotCodeActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void afterEvent(int event, int result, final Object data) {
        System.out.println(result);
        // Only result decides the branch; event and data are not read here.
        if (result == SMSSDK.RESULT_COMPLETE) {
            handler.post(new ForgotCodeStepRunnable(this));
        } else {
            handler.post(new InvalidCodeRunnable(this));
        }
    }

    @Override
    public void onUnregister() {
        System.out.println("onUnregister()");
    }

}
