/*
 * Callbacks for the start, end and cancellation of a capture on a capture button.
 */
package fm.huisheng.fig.view;

public interface CaptureListener {

	void onCaptureStart(CaptureButton button);

	void onCaptureEnd(CaptureButton button);

	void onCaptureCancel(CaptureButton button);
}
