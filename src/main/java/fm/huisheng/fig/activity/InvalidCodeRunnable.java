/*
 * Posted when the SMS result is not complete: it shows a short toast asking the user to fetch a
 * new code, then dismisses the activity's progress indicator.
 */
package fm.huisheng.fig.activity;

import android.widget.Toast;

class InvalidCodeRunnable implements Runnable {

    final ForgotCodeEventHandler eventHandler;

    InvalidCodeRunnable(ForgotCodeEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        Toast.makeText(eventHandler.activity, "验证码无效 请重新获取验证码", Toast.LENGTH_SHORT).show();
        eventHandler.activity.dismissProgress();
    }

}
