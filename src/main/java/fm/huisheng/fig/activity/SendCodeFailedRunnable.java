/*
 * Failure step of the SMS code request, run after SmsCodeEventHandler reports a non-complete
 * result.
 */
package fm.huisheng.fig.activity;

/**
 * On failure, the progress indicator is only dismissed; no message is shown.
 */
class SendCodeFailedRunnable implements Runnable {

    final SmsCodeEventHandler eventHandler;

    SendCodeFailedRunnable(SmsCodeEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        eventHandler.activity.dismissProgress();
    }

}
