/*
 * Handles status bar callbacks during video recording in CameraPreviewFragment. On a progress tick
 * it resets the bar, stops the recorder on the fragment's camera and opens the share screen. On
 * completion it enables the share button and greys the mode label.
 */
package fm.huisheng.fig.fragment;

import fm.huisheng.fig.R;
import fm.huisheng.fig.fragment.camera.VideoRecorder;
import fm.huisheng.fig.view.FigVideoRecorderStatusBar;
import fm.huisheng.fig.view.StatusBarListener;

/**
 * Function 简介 : 视频录制进度条回调
 */

class RecorderStatusListener implements StatusBarListener {
    final CameraPreviewFragment fragment;

    RecorderStatusListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressTick(FigVideoRecorderStatusBar statusBar) {
        // The bar is reset before recording stops, so the same bar is cleared for the next
        // recording.
        fragment.recordStatusBar.reset();
        VideoRecorder.getInstance(fragment).stopRecording(fragment.camera);

        // open share panel
        fragment.openShareActivity();
    }

    @Override
    public void onProgressComplete(FigVideoRecorderStatusBar statusBar) {
        // The color comes from getActivityOrDefault, so this works even when the fragment is
        // detached.
        fragment.shareButton.setEnabled(true);
        fragment.modeLabel.setTextColor(fragment.getActivityOrDefault().getResources()
                .getColor(R.color.bg_dark_gray));
    }
}
