/*
 * Each accepted broadcast reloads the message fragment's view; because lastTime starts at 0, the
 * first broadcast always passes.
 */
package fm.huisheng.fig.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * Throttles refresh broadcasts to at most once every 100ms.
 */
class ThrottledRefreshReceiver extends BroadcastReceiver {
    final MessageFragment fragment;
    long lastTime;

    ThrottledRefreshReceiver(MessageFragment frag) {
        this.lastTime = 0;
        this.fragment = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long now = System.currentTimeMillis();
        // Strictly greater, so a broadcast exactly 100 ms later is dropped; lastTime moves only on
        // accepted broadcasts, so a stream every 60 ms reloads at 0, 120, 240 ms.
        if (now - this.lastTime > 100) {
            this.fragment.reloadView();
            this.lastTime = now;
        }
    }
}
