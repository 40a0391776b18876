/*
 * Countdown that drives the activity's sendCodeButton: each tick shows the whole seconds left
 * followed by "s重新获取", and finishing restores the regist_get_phone_code text.
 */
package fm.huisheng.fig.activity;

import fm.huisheng.fig.R;
import fm.huisheng.fig.util.ResettableCountDown;

class ResendCodeTimer extends ResettableCountDown {

    final ForgotCodeActivity activity;

    ResendCodeTimer(ForgotCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished is truncated, not rounded. For example, 59999 becomes
        // "59s重新获取".
        String label = String.valueOf((int) (millisUntilFinished / 1000));
        label += "s重新获取";
        activity.sendCodeButton.setText(label);
    }

    @Override
    public void onFinish() {
        // The button is enabled only here, so if the caller disables it before starting, it stays
        // disabled for the whole countdown.
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setText(activity.getApplicationContext().getResources()
                .getString(R.string.regist_get_phone_code));
    }

}
