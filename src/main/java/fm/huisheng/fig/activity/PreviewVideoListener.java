/*
 * Loops the share screen's video preview through activity.videoList, loading and starting the next
 * clip each time one finishes.
 */
package fm.huisheng.fig.activity;

import android.media.MediaPlayer;

import fm.huisheng.fig.view.VideoEventListener;

class PreviewVideoListener implements VideoEventListener {
    final FpShareActivity activity;
    int index;
    PreviewVideoListener(FpShareActivity activity) {
        this.activity = activity;
        index = 0;
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public void onCompletion() {
        // The index wraps around: with 3 clips it goes 0, 1, 2, 0. The list must not be empty,
        // because a size of 0 makes the modulo throw.
        index = (index + 1) % activity.videoList.size();
        activity.videoPreview.setDataSource(activity.videoList.get(index), activity.videoMirror);
        activity.videoPreview.startPlayback();
    }
}
