/*
 * Paints a linear gradient through eight fixed colours across the view. On touch it works out the
 * same colour arithmetically with ArgbEvaluator rather than reading pixels.
 */
package fm.huisheng.fig.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 画笔取色条: a colour strip along the view's longer side; touching or sliding on it reports the
 * colour under the finger through onValue.
 */
public class ColorPickerView extends View {

	private static final int[] COLORS = { 0xFFFFFFFF, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00,
			0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFF000000 };

	private final Paint paint = new Paint();
	private final ArgbEvaluator evaluator = new ArgbEvaluator();
	private IntCallback listener;

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnColorChangedListener(IntCallback listener) {
		this.listener = listener;
	}

	private boolean isVertical() {
		return getHeight() > getWidth();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The gradient is rebuilt on every size change and runs along the height when the view is
		// taller than wide, otherwise along the width. The stops are evenly spaced because
		// positions is null.
		paint.setShader(new LinearGradient(0, 0, isVertical() ? 0 : w, isVertical() ? h : 0,
				COLORS, null, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			float t = isVertical() ? event.getY() / getHeight() : event.getX() / getWidth();
			// The touch is clamped to 0..1 and scaled over the seven gaps between stops. Halfway
			// gives pos 3.5, i 3 and an even blend of COLORS[3] and COLORS[4]. The far end gives
			// pos 7, which the min keeps at i 6 with fraction 1, so COLORS[i + 1] stays in range.
			float pos = Math.max(0, Math.min(1, t)) * (COLORS.length - 1);
			int i = Math.min((int) pos, COLORS.length - 2);
			listener.onValue((Integer) evaluator.evaluate(pos - i, COLORS[i], COLORS[i + 1]));
		}
		return true;
	}
}
