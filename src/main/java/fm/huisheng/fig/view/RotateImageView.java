/*
 * Image view used as a loading spinner. startLoading attaches an endlessly repeating rotation, and
 * stopLoading clears it.
 */
package fm.huisheng.fig.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RotateImageView extends ImageView {

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Spins the view forever about its centre at constant speed, one turn per 2000 ms, until
     * stopLoading clears it.
     */
    public void startLoading() {
        // Rotating to 359 rather than 360 degrees keeps the last frame from showing the same angle
        // as the first, so the loop does not pause for a frame at each repeat.
        RotateAnimation animation = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(2000);
        animation.setInterpolator(new LinearInterpolator());
        startAnimation(animation);
    }

    public void stopLoading() {
        clearAnimation();
    }
}
