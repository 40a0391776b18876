package fm.huisheng.fig.activity;

/**
 * On failure, the progress indicator is only dismissed; no message is shown.
 */
class ResetFormRunnable implements Runnable {

    final SmsCodeEventHandler eventHandler;

    ResetFormRunnable(SmsCodeEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        eventHandler.activity.dismissProgress();
    }

}
