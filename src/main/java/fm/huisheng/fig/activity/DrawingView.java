/*
 * Finger-drawing layer for FpShareActivity. Touches build a smoothed Path with the activity's
 * paint, and onDraw draws it live. When the finger lifts, the path is drawn into an offscreen
 * bitmap and kept in a list of strokes. Undo drops the last stroke and replays the rest onto a
 * fresh bitmap. Strokes are made only while the activity's colorPickerShown is true, and the undo
 * button is visible only while strokes exist.
 */
package fm.huisheng.fig.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The offscreen bitmap keeps every finished stroke, so onDraw copies one bitmap instead of
        // replaying each path.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    private Paint paint = new Paint(Paint.DITHER_FLAG);

    public DrawingView(FpShareActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final FpShareActivity activity;

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawBitmap(bitmap, 0, 0, paint);

        // path is null after a finished stroke until the next ACTION_DOWN, so the live layer is
        // skipped between strokes.
        if (path != null) {
            canvas.drawPath(path, activity.paint);
        }
        updateUndoVisibility();
    }

    private Path path = new Path();
    // 手指上一次所在的横、纵坐标
    private float lastX;
    private float lastY;

    private Bitmap bitmap;
    // 将该bmp封装成Canvas对象
    private Canvas canvas;

    private Stroke currentStroke;

    private List<Stroke> strokes = new ArrayList<Stroke>();


    //开始新笔触
    private void startStroke(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    // 移动新笔触
    private void extendStroke(float x, float y) {
        // 手势从触碰到移开屏幕的过程中的位移距离，是否大于等于4像素，不足4像素不会显示笔迹
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Example: moving from (10,10) to (12,15) gives dy 5. quadTo then uses control point
        // (10,10) and end point (11,12.5), and (12,15) becomes the new start point.
        if (dx >= 4 || dy >= 4) {
            // 产生贝塞尔曲线——使线条变得圆滑
            // 控制点为上一次的坐标，结束点为上一次与当前坐标的中点
            path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
            // 将当前手指所在横纵坐标作为下次移动开始点
            lastX = x;
            lastY = y;
        }
    }

    // 结束笔触
    private void finishStroke() {
        // 将该path画入canvas
        path.lineTo(lastX, lastY);
        // The stroke keeps a reference to activity.paint, not a copy, so a replay draws with that
        // object's state at replay time.
        canvas.drawPath(path, activity.paint);
        strokes.add(currentStroke);
        // With path cleared, onDraw stops drawing a live path. ACTION_DOWN creates a new one.
        path = null;
    }

    public void undo() {
        if (strokes != null && strokes.size() > 0) {
            strokes.remove(strokes.size() - 1);
            redrawAll();
        }
    }

    private void redrawAll() {

        bitmap = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.ARGB_8888);
        // setBitmap retargets the same canvas, so later finishStroke calls draw into the new
        // bitmap.
        canvas.setBitmap(bitmap);
        for (final Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }

        updateUndoVisibility();
        invalidate();
    }

    public void updateUndoVisibility() {
        if (activity.undoButton != null) {
            if (strokes == null || strokes.size() == 0) {
                activity.undoButton.setVisibility(View.GONE);
            } else {
                activity.undoButton.setVisibility(View.VISIBLE);
            }
        }
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Asks the paint view's parent not to intercept this gesture, so move events keep reaching
        // this view.
        if (activity.paintView.getParent() != null) {
            activity.paintView.getParent().requestDisallowInterceptTouchEvent(true);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While colorPickerShown is false, touches only trigger a redraw and no stroke
                // starts.
                if (activity.colorPickerShown) {
                    path = new Path();
                    currentStroke = new Stroke(this);
                    currentStroke.path = path;
                    currentStroke.paint = activity.paint;
                    startStroke(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.colorPickerShown) {
                    extendStroke(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger also closes the activity's text input when that input is
                // enabled.
                if (activity.textInput.isEnabled()) {
                    activity.hideTextInput();
                }
                if (activity.colorPickerShown) {
                    finishStroke();
                }
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every event keeps the later events of the gesture coming to this
        // view.
        return true;
    }


}
