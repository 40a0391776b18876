/*
 * Runs after ContactSaveThread finishes. It closes the progress dialog, records the upload in
 * preferences and moves to the main screen.
 */
package fm.huisheng.fig.activity;

class ContactSaveCallback implements Runnable {
    ContactSaveCallback(ContactSaveThread _parent) {
        parent = _parent;
    }

    final ContactSaveThread parent;

    @Override
    public void run() {
        parent.dialog.dismiss();
        parent.parent.userPrefs.setContactUploaded(true);
        parent.parent.goToMain();
    }
}
