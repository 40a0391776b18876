/*
 * Button handler for the expired-password alert: a click on it, whichever button it reports, logs
 * the user out through the application instance.
 */
package fm.huisheng.fig.data;

import android.content.DialogInterface;

import fm.huisheng.fig.MyApplication;

class ExpiredTokenClickListener implements DialogInterface.OnClickListener {

    final LoginConflictDialog dialog;

    ExpiredTokenClickListener(LoginConflictDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApplication.getInstance().logout();
    }
}
