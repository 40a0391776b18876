/*
 * Shows the share screen's tip overlay once the friend grid has a measured size. It acts only on
 * its first layout callback, and only when tipStore.markTipShown returns false for the share_tip_1
 * key. It then inflates the overlay stub, shakes the tip cell and positions it over the grid. A
 * click on the tip or any touch on the grid clears the overlay again.
 */
package fm.huisheng.fig.activity;

import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import fm.huisheng.fig.R;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.TipPreferences;

class ShareTipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    boolean pendingLayout;
    final TipPreferences tipStore;
    final FpShareActivity shareActivity;

    ShareTipLayoutListener(FpShareActivity shareActivity, TipPreferences tipPrefs) {
        this.shareActivity = shareActivity;
        tipStore = tipPrefs;
        pendingLayout = true;
    }

    @Override
    public void onGlobalLayout() {
        // Layout callbacks arrive on every relayout. pendingLayout lets only the first one do the
        // work; later ones return at once.
        if (pendingLayout) {
            pendingLayout = false;
            if (!tipStore.markTipShown("share_tip_1")) {
                ViewStub overlay = (ViewStub) shareActivity.findViewById(R.id.overlay);
                if (overlay != null) {
                    // Inflating a ViewStub takes it out of the hierarchy, so a later lookup
                    // returns null and the check avoids a second inflate.
                    overlay.inflate();
                }
                FrameLayout tipCell = (FrameLayout) shareActivity.findViewById(R.id.overlay_cell);
                Animation shake = AnimationUtils.loadAnimation(shareActivity, R.anim.shake);
                tipCell.setAnimation(shake);
                shake.startNow();

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tipCell.getLayoutParams();
                int width = shareActivity.friendGrid.getWidth();
                int margin = (int)AppUtils.dpToPx(6);
                params.bottomMargin = (int) (shareActivity.friendGrid.getHeight() - AppUtils.dpToPx(9));
                // This centres the tip on the first of four columns, shifted left by 33 dp.
                // Example at 2x density: the grid is 360 px wide and the margin is 12 px, so each
                // column is (360 - 24) / 4 = 84 px. leftMargin is then 12 + 42 - 66 = -12 px.
                params.leftMargin = (int)(margin + ((width - margin * 2)/ 4) / 2 - AppUtils.dpToPx(33));

                tipCell.removeCallbacks(null);
                tipCell.setOnClickListener(new ShareTipClickListener(this));
                shareActivity.friendGrid.setOnTouchListener(new ShareTouchListener(this));
            }
        }
    }
}
