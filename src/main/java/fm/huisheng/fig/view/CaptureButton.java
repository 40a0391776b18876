/*
 * Feeds every touch to a GestureDetector whose listener sets isLongPressed, then decides on finger
 * up or cancel whether the gesture was a tap or the end of a long-press capture.
 */
package fm.huisheng.fig.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 拍摄按钮: a tap clicks (photo); a long press starts a capture through CaptureGestureListener,
 * and lifting the finger ends it (cancel cancels it).
 */
public class CaptureButton extends Button {

	boolean isLongPressed = false;
	long longPressStartTime;
	CaptureListener captureListener;
	private final GestureDetector gestureDetector;

	public CaptureButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new CaptureGestureListener(this));
	}

	public void setOnLongPressListener(CaptureListener listener) {
		captureListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees each event first, so a long press is already flagged before the
		// ACTION_UP branch checks it.
		gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setPressed(true);
			break;
		case MotionEvent.ACTION_UP:
			setPressed(false);
			if (isLongPressed) {
				isLongPressed = false;
				// The flag is cleared before calling out, so a later tap is not taken for a
				// capture end; captureListener must be set by this point.
				captureListener.onCaptureEnd(this);
			} else {
				performClick();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			setPressed(false);
			if (isLongPressed) {
				isLongPressed = false;
				captureListener.onCaptureCancel(this);
			}
			break;
		}
		// Returning true keeps the rest of the gesture coming here, including the UP that ends a
		// capture.
		return true;
	}
}
