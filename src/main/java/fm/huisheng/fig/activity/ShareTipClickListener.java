/*
 * Click handler on the share tip bubble; it removes the tip overlay through the share activity's
 * clearOverlayLayout.
 */
package fm.huisheng.fig.activity;

import android.view.View;

class ShareTipClickListener implements View.OnClickListener {
    final ShareTipLayoutListener parent;
    ShareTipClickListener(ShareTipLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.shareActivity.clearOverlayLayout();
    }
}
