/*
 * Success step of the login country-list request: opens the country chooser, then dismisses the
 * progress indicator.
 */
package fm.huisheng.fig.activity;

class LoginCountriesLoadedRunnable implements Runnable {
    LoginCountriesLoadedRunnable(SmsEventHandler _handler) {
        smsHandler = _handler;
    }

    final SmsEventHandler smsHandler;

    @Override
    public void run() {
        smsHandler.activity.startChooseCountry();
        smsHandler.activity.dismissProgress();
    }
}
