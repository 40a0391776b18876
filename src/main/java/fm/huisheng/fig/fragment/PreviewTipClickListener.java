/*
 * Passes the anchor view captured at construction to showTip2, not the clicked view, so the second
 * tip is placed against that anchor.
 */
package fm.huisheng.fig.fragment;

import android.view.View;

/*
 * Advances to the second preview tip.
 */
class PreviewTipClickListener implements View.OnClickListener {
    final CameraPreviewFragment fragment;
    final View anchorView;

    PreviewTipClickListener(CameraPreviewFragment frag, View anchor) {
        this.fragment = frag;
        this.anchorView = anchor;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showTip2(this.anchorView);
    }
}
