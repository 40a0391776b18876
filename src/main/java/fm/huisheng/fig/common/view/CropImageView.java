/*
 * Keeps two rectangles in view coordinates: imageRect for the fitted picture and frame for the
 * crop box. layoutImage sets both whenever the drawable or the view size changes. Every gesture
 * ends in moveFrame, which clamps the frame into imageRect and redraws.
 */
package fm.huisheng.fig.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 头像裁剪: the picture is fitted into the view with a crop frame of the cropWidth:cropHeight
 * ratio over it. One finger moves the frame, two fingers scale it; the frame stays inside the
 * picture. getCropImage returns the framed part at cropWidth x cropHeight pixels.
 */
public class CropImageView extends View {

	/**
	 * Smallest frame width, in view pixels, that a pinch can shrink the frame to.
	 */
	private static final float MIN_FRAME = 60;

	private Drawable drawable;
	private int cropWidth, cropHeight;
	private final Rect imageRect = new Rect();
	private final RectF frame = new RectF();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ScaleGestureDetector scaleDetector;
	private float lastX, lastY;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
		framePaint.setColor(0xFFFFFFFF);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				scaleFrame(detector.getScaleFactor());
				return true;
			}
		});
	}

	/**
	 * Before layout the view size is 0, so layoutImage returns early and onSizeChanged does the
	 * layout later.
	 */
	public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
		this.drawable = drawable;
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
		layoutImage(getWidth(), getHeight());
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		layoutImage(w, h);
	}

	// 图片居中缩放到视图内, 裁剪框取可容纳大小的3/4并居中
	private void layoutImage(int w, int h) {
		if (drawable == null || w == 0 || h == 0) {
			return;
		}
		// A 2000x1000 picture in a 1000x800 view gives min(0.5, 0.8) = 0.5, so the picture is
		// drawn 1000x500 at (0,150)-(1000,650).
		float scale = Math.min((float) w / drawable.getIntrinsicWidth(), (float) h / drawable.getIntrinsicHeight());
		int dw = (int) (drawable.getIntrinsicWidth() * scale);
		int dh = (int) (drawable.getIntrinsicHeight() * scale);
		imageRect.set((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
		drawable.setBounds(imageRect);
		// With a 1:1 crop in that example, the widest frame that fits is min(1000, 500) = 500, so
		// the starting frame is 375x375, centred on the picture.
		float fw = maxFrameWidth() * 3 / 4;
		float fh = fw * cropHeight / cropWidth;
		frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2,
				imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
	}

	/**
	 * Widest frame of the crop ratio that fits inside imageRect, set by whichever side of the
	 * picture is tighter.
	 */
	private float maxFrameWidth() {
		return Math.min(imageRect.width(), (float) imageRect.height() * cropWidth / cropHeight);
	}

	private void scaleFrame(float factor) {
		// Keeps the width between MIN_FRAME and maxFrameWidth and keeps the centre; moveFrame(0,0)
		// then pushes the frame back inside if growing around the centre made it stick out.
		float fw = Math.min(Math.max(MIN_FRAME, frame.width() * factor), maxFrameWidth());
		float fh = fw * cropHeight / cropWidth;
		float cx = frame.centerX(), cy = frame.centerY();
		frame.set(cx - fw / 2, cy - fh / 2, cx + fw / 2, cy + fh / 2);
		moveFrame(0, 0);
	}

	private void moveFrame(float dx, float dy) {
		// Each offset is held to the room left on that side: with frame.left 10px right of
		// imageRect.left, a drag of -30 moves the frame only -10.
		frame.offset(Math.max(imageRect.left - frame.left, Math.min(dx, imageRect.right - frame.right)),
				Math.max(imageRect.top - frame.top, Math.min(dy, imageRect.bottom - frame.bottom)));
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (drawable == null) {
			return false;
		}
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Only one-finger moves drag. During two-finger moves the fall-through still updates
			// lastX and lastY, so the frame does not jump when one finger is left.
			if (event.getPointerCount() == 1) {
				moveFrame(event.getX() - lastX, event.getY() - lastY);
			}
			// fall through
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起一指后从留下的那一指继续拖动
			int stay = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stay);
			lastY = event.getY(stay);
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawable == null) {
			return;
		}
		drawable.draw(canvas);
		canvas.save();
		// DIFFERENCE removes the frame from the clip, so the translucent black dims only the area
		// outside it.
		canvas.clipRect(frame, Region.Op.DIFFERENCE);
		canvas.drawColor(0x99000000);
		canvas.restore();
		canvas.drawRect(frame, framePaint);
	}

	public Bitmap getCropImage() {
		Bitmap bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Scaling and then translating maps the frame's top-left corner to the bitmap origin and
		// the frame's size to cropWidth x cropHeight. For example, a 375px frame drawn into a
		// 200px bitmap is scaled by about 0.53. The drawable keeps its view bounds, so only the
		// part inside the frame lands on the bitmap.
		canvas.scale(cropWidth / frame.width(), cropHeight / frame.height());
		canvas.translate(-frame.left, -frame.top);
		drawable.draw(canvas);
		return bitmap;
	}
}
