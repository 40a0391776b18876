/*
 * Every intent this receiver gets, whatever its action or extras, calls startLoadingTask on the
 * camera fragment; its registration decides which broadcasts arrive.
 */
package fm.huisheng.fig.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * Restarts the fragment's loading task when the broadcast arrives.
 */
class PreviewRefreshReceiver extends BroadcastReceiver {
    final CameraPreviewFragment fragment;

    PreviewRefreshReceiver(CameraPreviewFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.startLoadingTask();
    }
}
