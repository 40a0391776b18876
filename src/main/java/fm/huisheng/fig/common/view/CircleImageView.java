/*
 * The constructor reads the border attributes once, the setters change the same fields and
 * invalidate, and onDraw rebuilds the clip circle from the current size on every pass.
 */
package fm.huisheng.fig.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import fm.huisheng.fig.R;

/**
 * 圆形头像: the image is clipped to the largest centred circle and ringed with a border of
 * border_width pixels (0 draws none).
 */
public class CircleImageView extends ImageView {

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clipPath = new Path();
	private int borderWidth;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Missing attributes fall back to no border and opaque white, and the TypedArray is
		// recycled once both have been read.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, 0xFFFFFFFF));
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		// CENTER_CROP fills the whole bounds, so the circle never shows an empty edge.
		setScaleType(ScaleType.CENTER_CROP);
	}

	public void setBorderWidth(int width) {
		borderWidth = width;
		invalidate();
	}

	public void setBorderColor(int color) {
		borderPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
		// Rebuilt on every draw because the size may have changed; without reset the circles from
		// earlier passes would pile up in the path.
		clipPath.reset();
		clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
		// save and restore limit the clip to the image, so the ring drawn afterwards is not
		// clipped.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
		if (borderWidth > 0) {
			borderPaint.setStrokeWidth(borderWidth);
			// Taking half the stroke off the radius keeps the ring inside the circle: a 100x80
			// view with a 4px border draws at radius 38, and the stroke spans 36 to 40.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}
}
