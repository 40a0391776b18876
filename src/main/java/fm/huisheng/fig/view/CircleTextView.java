/*
 * Draws a stroked ring fitted to the view, then the normal text on top of it.
 */
package fm.huisheng.fig.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 倒计时圆圈: text centred in a ring drawn in the current text colour.
 */
public class CircleTextView extends TextView {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		setGravity(Gravity.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		ringPaint.setColor(getCurrentTextColor());
		// Subtracting the stroke width keeps the whole stroke inside the view. At density 2 the
		// stroke is 4 px, so a 100×80 view gets a radius of (80−4)/2 = 38.
		float radius = (Math.min(getWidth(), getHeight()) - ringPaint.getStrokeWidth()) / 2;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
		super.onDraw(canvas);
	}
}
