/*
 * Turns a leftward fling into a move to the viewer's next item. onDown returns true so the
 * detector keeps following the touch and can report the fling.
 */
package fm.huisheng.fig.view;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FigViewer viewer;
    private Context context;

    FlingGestureListener(FigViewer viewer, Context context) {
        super();
        this.viewer = viewer;
        this.context = context;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Log.d("devlog", "onDown");
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("devlog", "onFling");

        // The start must be over 120 px right of the end with horizontal speed above 200 px/s. For
        // example, 300 to 150 at -800 px/s advances.
        if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
            viewer.showNext();
            return true;
        }

        return false;
    }
}
