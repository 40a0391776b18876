/*
 * Receiver held by FpMainActivity. Every broadcast it gets, whatever the action or extras, makes
 * the activity recompute its unread count through updateUnreadCount.
 */
package fm.huisheng.fig.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MessageCountReceiver extends BroadcastReceiver {
    final FpMainActivity activity;

    public MessageCountReceiver(FpMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("debuguser", "MessageCountReceiver onReceive");
        activity.updateUnreadCount();
    }

}
