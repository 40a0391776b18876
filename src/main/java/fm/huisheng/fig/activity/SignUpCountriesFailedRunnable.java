/*
 * Failure step of the sign-up country-list request: dismisses the activity's loadingDialog.
 */
package fm.huisheng.fig.activity;

class SignUpCountriesFailedRunnable implements Runnable {
    SignUpCountriesFailedRunnable(SignUpSmsHandler _handler) {
        smsHandler = _handler;
    }

    final SignUpSmsHandler smsHandler;

    @Override
    public void run() {
        smsHandler.activity.dismissProgress(smsHandler.activity.loadingDialog);
    }
}
