/*
 * Ends the share activity through exit() once the animation it listens to finishes. Start and
 * repeat events are ignored.
 */
package fm.huisheng.fig.activity;

import android.view.animation.Animation;

class ShareAnimationListener implements Animation.AnimationListener {
    final FpShareActivity activity;
    ShareAnimationListener(FpShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.exit();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
