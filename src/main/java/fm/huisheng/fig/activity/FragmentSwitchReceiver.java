/*
 * Broadcast receiver that sets FpMainActivity's mode from the int "fragment_id" extra.
 */
package fm.huisheng.fig.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class FragmentSwitchReceiver extends BroadcastReceiver {

    final FpMainActivity activity;

    FragmentSwitchReceiver(FpMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 marks a missing extra, so a broadcast without fragment_id only logs and leaves the
        // mode unchanged; a real id of -1 cannot be requested this way.
        int fragmentId = intent.getIntExtra("fragment_id",-1);
        Log.d("mSwitchFragmentReceiver","ready to "+fragmentId);
        if (fragmentId!= -1)
            activity.setMode(fragmentId);
    }
}
