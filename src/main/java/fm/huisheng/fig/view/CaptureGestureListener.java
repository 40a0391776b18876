/*
 * Turns a long press into the start of a capture: it flags the button as long-pressed, records
 * when the press began, then tells the button's capture listener that capture started.
 */
package fm.huisheng.fig.view;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class CaptureGestureListener extends GestureDetector.SimpleOnGestureListener {

	final CaptureButton button;

	CaptureGestureListener(CaptureButton button) {
		super();
		this.button = button;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		button.isLongPressed = true;
		button.longPressStartTime = System.currentTimeMillis();
		button.captureListener.onCaptureStart(button);
		Log.d("CaptureButton", "onLongPress" + e.getDeviceId());
	}
}
