package fm.huisheng.fig.activity;

/**
 * On failure, only the progress indicator is dismissed; the chooser is not opened.
 */
class ContactsFailedRunnable implements Runnable {

    final ContactsEventHandler eventHandler;

    ContactsFailedRunnable(ContactsEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        eventHandler.activity.dismissProgress();
    }

}
