/*
 * A press starts a recording and switches to mode 2, unless the mode is 1 or a delayed finish is
 * pending; StartRecordTask is posted 50 ms later. End and cancel both go to handleRelease. A
 * release less than twice holdThreshold after the press is deferred with FinishRecordTask until
 * that much time has passed. finishRecording stops the recorder, restarts the preview, then opens
 * sharing or returns to mode 0 when the status bar reports too short.
 */
package fm.huisheng.fig.fragment;

import fm.huisheng.fig.fragment.camera.VideoRecorder;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.view.CaptureButton;
import fm.huisheng.fig.view.CaptureListener;

import java.io.IOException;

/*
 * Handles recording start/stop timing from the capture button, including the minimum duration rule.
 */
class RecordingTouchHandler implements CaptureListener {
    final CameraPreviewFragment fragment;
    private long pressTime;
    private long holdThreshold;
    boolean released;
    boolean delayPending;

    RecordingTouchHandler(CameraPreviewFragment frag) {
        this.fragment = frag;
        this.pressTime = 0;
        // 1000 ms; the minimum hold enforced in handleRelease is twice this, 2000 ms.
        this.holdThreshold = 1000;
        this.released = false;
        this.delayPending = false;
    }

    @Override
    public void onCaptureStart(CaptureButton btn) {
        // Reset on every press so StartRecordTask can tell, 50 ms later, whether the button is
        // still held.
        this.released = false;
        if (this.fragment.mode != 1 && !this.delayPending) {
            this.pressTime = System.currentTimeMillis();
            this.fragment.switchMode(2);
            VideoRecorder recorder = VideoRecorder.getInstance(this.fragment);
            recorder.startRecording(this.fragment.camera, this.fragment.surfaceView);
            btn.postDelayed(new StartRecordTask(this), 50);
        }
    }

    @Override
    public void onCaptureEnd(CaptureButton btn) {
        handleRelease(btn);
    }

    @Override
    public void onCaptureCancel(CaptureButton btn) {
        handleRelease(btn);
    }

    private void handleRelease(CaptureButton btn) {
        this.released = true;
        // Only a recording in progress (mode 2) is finished: after the stop at the maximum the
        // release does nothing.
        if (this.fragment.mode == 2 && !this.delayPending) {
            long now = System.currentTimeMillis();
            // Example: press at 10000 and release at 10600 give 600 < 2000, so finishing is posted
            // 1400 ms later.
            if (now - this.pressTime < this.holdThreshold * 2) {
                // While set, new presses and releases are ignored until FinishRecordTask clears
                // the flag.
                this.delayPending = true;
                btn.postDelayed(new FinishRecordTask(this),
                        this.holdThreshold * 2 - (now - this.pressTime));
            } else {
                finishRecording();
            }
        }
    }

    final void finishRecording() {
        this.fragment.recordStatusBar.stopProgress();
        VideoRecorder.getInstance(this.fragment).stopRecording(this.fragment.camera);
        long now = System.currentTimeMillis();
        // The preview is put back on the surface after recording; an IOException is only printed,
        // and the duration check still runs.
        if (this.fragment.camera != null) {
            try {
                this.fragment.camera.setPreviewDisplay(this.fragment.surfaceHolder);
                this.fragment.camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This length check belongs to the status bar and is separate from the 2000 ms hold rule
        // above.
        if (!this.fragment.recordStatusBar.hasMinimumDuration()) {
            AppUtils.showToast("视频录制时间太短");
            this.fragment.switchMode(0);
        } else {
            this.fragment.openShareActivity();
        }
    }
}
