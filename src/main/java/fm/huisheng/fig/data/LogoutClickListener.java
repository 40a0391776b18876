/*
 * Button handler for the login-conflict alert: a click on it, whichever button it reports, logs
 * the user out through the application instance.
 */
package fm.huisheng.fig.data;

import android.content.DialogInterface;

import fm.huisheng.fig.MyApplication;

class LogoutClickListener implements DialogInterface.OnClickListener {

    final LoginConflictDialog dialog;

    LogoutClickListener(LoginConflictDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApplication.getInstance().logout();
    }
}
