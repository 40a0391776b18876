/*
 * Receives the ShareSDK result for the WeChat Moments share that CrazyShareTask starts. On success
 * it posts a toast runnable to the activity's UI thread. Errors and cancellation are only logged.
 */
package fm.huisheng.fig.activity;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareListener implements PlatformActionListener {
    ShareListener(CrazyShareTask _parent) {
        parent = _parent;
    }
    final CrazyShareTask parent;

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // The chain walks from the task up to the adapter's activity, whose runOnUiThread runs the
        // toast.
        parent.parent.parent.adapter.activity.runOnUiThread(new ShareSuccessRunnable(this));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.d(FpShareActivity.TAG, "share onError");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.d(FpShareActivity.TAG, "share onCanel");
    }
}
