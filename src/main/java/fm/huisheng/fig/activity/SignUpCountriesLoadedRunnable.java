/*
 * Success step of the sign-up country-list request: opens the chooser, then dismisses
 * loadingDialog.
 */
package fm.huisheng.fig.activity;

class SignUpCountriesLoadedRunnable implements Runnable {

    SignUpCountriesLoadedRunnable(SignUpSmsHandler _handler) {
        smsHandler = _handler;
    }

    final SignUpSmsHandler smsHandler;

    @Override
    public void run() {
        smsHandler.activity.startChooseCountry();
        smsHandler.activity.dismissProgress(smsHandler.activity.loadingDialog);
    }
}
