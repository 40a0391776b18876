/*
 * Timer task scheduled by MessageFragment.showHint that hides a row's hint later.
 */
package fm.huisheng.fig.fragment;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

class HintHideTask extends TimerTask {
    final MessageFragment fragment;
    final View view;

    HintHideTask(MessageFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        // run executes on the Timer's thread, so the view change is posted to the UI thread. It is
        // skipped when the fragment has no context.
        if (fragment.context != null) {
            ((Activity) fragment.context).runOnUiThread(new HintHideRunnable(this));
        }
    }
}
