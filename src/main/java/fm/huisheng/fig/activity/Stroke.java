/*
 * One finished drawing stroke, its path and its paint, kept so DrawingView can replay it after an
 * undo.
 */
package fm.huisheng.fig.activity;

import android.graphics.Paint;
import android.graphics.Path;

class Stroke {
    Stroke(DrawingView _parent) {
        parent = _parent;
    }

    final DrawingView parent;

    public Path path;
    public Paint paint;
}
