/*
 * Success step of the ForgotCodeActivity country-list request, run on the handler's thread after
 * the list has been stored.
 */
package fm.huisheng.fig.activity;

/**
 * Opens the country chooser first, then dismisses the progress indicator.
 */
class CountryListLoadedRunnable implements Runnable {

    final CountryListEventHandler eventHandler;

    CountryListLoadedRunnable(CountryListEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        eventHandler.activity.startChooseCountry();
        eventHandler.activity.dismissProgress();
    }

}
