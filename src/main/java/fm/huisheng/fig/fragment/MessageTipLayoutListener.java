/*
 * Acts on the message screen's first global layout, when view sizes are known. On versions before
 * Honeycomb it sets the header height to the measured title bar height. Then, when markTipShown
 * returns false for the add-friend key, it inflates the tip stub and slides the tip in. It also
 * places the tip using the root width and makes a tap on it clear the empty layout.
 */
package fm.huisheng.fig.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import fm.huisheng.fig.R;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.TipPreferences;

class MessageTipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MessageFragment fragment;
    final View root;
    final TipPreferences tipStore;
    /**
     * Starts true and is cleared on the first callback, so later layout passes do nothing even
     * though the listener stays registered.
     */
    boolean pending;

    MessageTipLayoutListener(MessageFragment frag, View rootView, TipPreferences tips) {
        this.fragment = frag;
        this.root = rootView;
        this.tipStore = tips;
        this.pending = true;
    }

    @Override
    public void onGlobalLayout() {
        if (this.pending) {
            this.pending = false;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.fragment.headerLayout.getLayoutParams();
                Rect contentRect = new Rect();
                this.fragment.getActivityOrDefault().getWindow().findViewById(android.R.id.content).getDrawingRect(contentRect);
                // The title bar has been measured by the time this callback runs, so getHeight
                // returns its real height.
                this.fragment.headerLayout.getLayoutParams().height = this.root.findViewById(R.id.title_bar).getHeight();
                this.fragment.headerLayout.requestLayout();
            }

            if (!this.tipStore.markTipShown("message_tip_add_friend")) {
                Log.d(MessageFragment.TAG, "showTip1");
                // Once a ViewStub is inflated it leaves the hierarchy and findViewById returns
                // null, so the null check reuses the tips view that is already there.
                ViewStub stub = (ViewStub) this.root.findViewById(R.id.addFriendHintStub);
                if (stub != null) {
                    stub.inflate();
                }
                FrameLayout tip = (FrameLayout) this.root.findViewById(R.id.tips);
                Animation anim = AnimationUtils.loadAnimation(this.fragment.getActivityOrDefault(), R.anim.slide_in_left);
                tip.setAnimation(anim);
                anim.startNow();
                LinearLayout.LayoutParams tipParams = (LinearLayout.LayoutParams) tip.getLayoutParams();
                // Example: with a 1080 px root and dpToPx(68) equal to 204, the margin is 1080/4 -
                // 204 = 270 - 204 = 66 px.
                tipParams.rightMargin = (int) (this.root.getWidth() / 4 - AppUtils.dpToPx(68));
                tip.removeCallbacks(null);
                tip.setOnClickListener(new MessageTipClickListener(this));
            }
        }
    }
}
