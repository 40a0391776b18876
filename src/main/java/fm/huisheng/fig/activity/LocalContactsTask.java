package fm.huisheng.fig.activity;

import android.os.AsyncTask;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.util.AppUtils;

/**
 * Loads the device contacts on a worker thread while a progress dialog held in
 * activity.contactsDialog is shown. The Integer params are ignored and the result is always null.
 */
class LocalContactsTask extends AsyncTask<Integer, Void, Void> {

    final ContactActivity activity;

    LocalContactsTask(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return loadLocalContacts(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onContactsLoaded(result);
    }

    /**
     * Runs on the background thread, so it must not touch views. It only triggers
     * MyApplication.syncContacts().
     */
    protected Void loadLocalContacts(Integer... params) {
        MyApplication.getInstance().syncContacts();
        return null;
    }

    /**
     * Runs on the UI thread after the sync. handleIntent() is called first, then the dialog is
     * closed. The null check covers a dialog that was already cleared, and nulling the field marks
     * it as gone.
     */
    protected void onContactsLoaded(Void result) {
        activity.handleIntent();
        if (activity.contactsDialog != null) {
            activity.contactsDialog.cancel();
            activity.contactsDialog = null;
        }
    }

    /**
     * Runs on the UI thread before doInBackground. It overwrites any dialog reference already held
     * in contactsDialog.
     */
    @Override
    protected void onPreExecute() {
        activity.contactsDialog = AppUtils.createProgressDialog(activity, "\u83b7\u53d6\u672c\u5730\u901a\u8baf\u5f55\u4e2d..");
        activity.contactsDialog.show();
    }

}
