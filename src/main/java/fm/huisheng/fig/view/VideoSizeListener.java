/*
 * Stores the decoded size on the texture view and resizes it for the given rotation. A zero width
 * or height is instead reported to the listener with the marker width -100.
 */
package fm.huisheng.fig.view;

import android.media.MediaPlayer;

/**
 * Video的视频大小改变后，内部会回调该接口
 */
class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final int rotationChange;
    final TextureVideoView view;

    VideoSizeListener(TextureVideoView view, int rotationChange) {
        this.view = view;
        this.rotationChange = rotationChange;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        view.videoWidth = width;
        view.videoHeight = height;

        if ((width == 0 || height == 0) && view.listener != null) {

            // The playback callback treats width -100 as a zero-sized video and retries once.
            view.listener.onVideoSizeChanged(view.mediaPlayer, -100,0);

        } else {

            // 视频大小改变，更新 TextureView  的大小
            view.updateTextureViewSize(rotationChange);
        }
    }
}
