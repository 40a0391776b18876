/*
 * Dialog click handler that calls logout on the MyApplication singleton, whichever button index it
 * receives.
 */
package fm.huisheng.fig.activity;

import android.content.DialogInterface;

import fm.huisheng.fig.MyApplication;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    LogoutConfirmListener(SettingActivity _activity) {
        activity = _activity;
    }

    final SettingActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final MyApplication myapp = MyApplication.getInstance();
        myapp.logout();
    }
}
