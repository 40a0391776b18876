/*
 * Failure step of the ForgotCodeActivity country-list request, run on the handler's thread after
 * the SDK reports a non-complete result.
 */
package fm.huisheng.fig.activity;

/**
 * On failure, only the progress indicator is dismissed; the chooser is not opened.
 */
class CountryListFailedRunnable implements Runnable {

    final CountryListEventHandler eventHandler;

    CountryListFailedRunnable(CountryListEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        eventHandler.activity.dismissProgress();
    }

}
