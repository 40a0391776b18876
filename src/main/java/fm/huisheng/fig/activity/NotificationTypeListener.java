/*
 * Handles a choice in the notification-type list dialog. Indexes 0, 1 and 2 save the all, ring and
 * vibrate type keys in userStore and show the matching label from options on the settings screen.
 * Any other index changes nothing. options must hold at least three labels in that same order.
 */
package fm.huisheng.fig.activity;

import android.content.DialogInterface;

class NotificationTypeListener implements DialogInterface.OnClickListener {

    NotificationTypeListener(SettingActivity _activity, String[] _options) {
        activity = _activity;
        options = _options;
    }

    final SettingActivity activity;
    final String[] options;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.userStore
                        .saveNotificationType("notification_type_all");
                activity.notificationTypeText.setText(options[0]);
                break;
            case 1:
                activity.userStore
                        .saveNotificationType("notification_type_ring");
                activity.notificationTypeText.setText(options[1]);
                break;
            case 2:
                activity.userStore
                        .saveNotificationType("notification_type_vibrate");
                activity.notificationTypeText.setText(options[2]);
                break;
            default:
                break;
        }
    }
}
