/*
 * When playback ends, marks the texture view's state as ended, logs it, and forwards the
 * completion to the view's listener if one is set.
 */
package fm.huisheng.fig.view;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final TextureVideoView view;

    VideoCompletionListener(TextureVideoView textureVideoView) {
        view = textureVideoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        view.state = PlaybackState.END;
        TextureVideoView.logMessage("Video has ended.");
        if (view.listener != null) {
            view.listener.onCompletion();
        }
    }

}
