/*
 * Failure step of the login country-list request: dismisses the activity's progress indicator
 * only.
 */
package fm.huisheng.fig.activity;

class LoginCountriesFailedRunnable implements Runnable {
    LoginCountriesFailedRunnable(SmsEventHandler _handler) {
        smsHandler = _handler;
    }

    final SmsEventHandler smsHandler;

    @Override
    public void run() {
        smsHandler.activity.dismissProgress();
    }
}
