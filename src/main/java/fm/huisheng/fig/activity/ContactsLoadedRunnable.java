package fm.huisheng.fig.activity;

/**
 * Opens the country chooser first, then dismisses the progress indicator.
 */
class ContactsLoadedRunnable implements Runnable {

    final ContactsEventHandler eventHandler;

    ContactsLoadedRunnable(ContactsEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        eventHandler.activity.startChooseCountry();
        eventHandler.activity.dismissProgress();
    }

}
