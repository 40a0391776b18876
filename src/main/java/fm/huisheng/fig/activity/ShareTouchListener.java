/*
 * Touch listener placed on the friend grid by the tip setup. Any touch clears the tip overlay and
 * returns false, so the grid still handles the event.
 */
package fm.huisheng.fig.activity;

import android.view.MotionEvent;
import android.view.View;

class ShareTouchListener implements View.OnTouchListener {
    final ShareTipLayoutListener parent;

    ShareTouchListener(ShareTipLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        parent.shareActivity.clearOverlayLayout();
        return false;
    }
}
