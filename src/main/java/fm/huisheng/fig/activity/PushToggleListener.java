/*
 * Saves the push-notification switch state to userStore whenever it changes and prints the new
 * state to standard output.
 */
package fm.huisheng.fig.activity;

import android.widget.CompoundButton;

class PushToggleListener implements CompoundButton.OnCheckedChangeListener {
    PushToggleListener(SettingActivity _activity) {
        activity = _activity;
    }

    final SettingActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Both branches store exactly b. Only the printed text differs.
        if (b) {
            activity.userStore.setAcceptNotification(true);
            System.out.println("isChecked");
        } else {
            activity.userStore.setAcceptNotification(false);
            System.out.println("isUnchecked");
        }
    }
}
