/*
 * Global-layout listener that acts only on the first layout pass and picks the onboarding tip for
 * the anchor view. Step 1 is shown when markTipShown returns false for its key and tipStep is 0.
 * Otherwise step 2 is shown when markTipShown returns false for its key and tipStep is below 2.
 */
package fm.huisheng.fig.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import fm.huisheng.fig.util.TipPreferences;

/*
 * Listener waiting for layout completed, then show tip.
 */
class PreviewTipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CameraPreviewFragment fragment;
    final View anchorView;
    final TipPreferences tipStore;
    boolean pending;

    PreviewTipLayoutListener(CameraPreviewFragment frag, TipPreferences store, View anchor) {
        fragment = frag;
        tipStore = store;
        anchorView = anchor;
        pending = true;
    }

    @Override
    public void onGlobalLayout() {
        if (this.pending) {
            this.pending = false;
            // Evaluation order matters: the step 1 key is passed to markTipShown on the first pass
            // even when tipStep is nonzero, and the step 2 key is checked only when the first
            // branch is not taken.
            if (!this.tipStore.markTipShown("preview_tip_step1") && this.fragment.tipStep == 0) {
                this.fragment.showTip1(this.anchorView);
            } else if (!this.tipStore.markTipShown("preview_tip_step2") && this.fragment.tipStep < 2) {
                Log.d(CameraPreviewFragment.TAG,
                        "mCurrentShowingTip is :" + this.fragment.tipStep);
                this.fragment.showTip2(this.anchorView);
            }
        }
    }
}
