/*
 * Writes every change of the switch's checked state to userStore through setSoundEffect, so the
 * stored setting always follows the switch.
 */
package fm.huisheng.fig.activity;

import android.widget.CompoundButton;

class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {
    VibrateToggleListener(SettingActivity _activity) {
        activity = _activity;
    }

    final SettingActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.userStore.setSoundEffect(b);
    }
}
