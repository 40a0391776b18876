package fm.huisheng.fig.activity;

import android.widget.Toast;

import fm.huisheng.fig.R;

/**
 * On success (a code was sent), codeVerified lets submit go on; the progress indicator is
 * dismissed before the register_success toast is shown.
 */
class VerifySuccessRunnable implements Runnable {

    final SmsCodeEventHandler eventHandler;

    VerifySuccessRunnable(SmsCodeEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        eventHandler.activity.codeVerified = true;
        eventHandler.activity.dismissProgress();
        Toast.makeText(eventHandler.activity, eventHandler.activity.getApplicationContext()
                .getString(R.string.register_success), Toast.LENGTH_SHORT).show();
    }
}
