/*
 * Relays the player's prepared callback into its video view. It marks the view prepared, starts
 * playback if play was requested and the surface is ready, then notifies the view's listener.
 */
package fm.huisheng.fig.view;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final TextureVideoView videoView;

	VideoPreparedListener(TextureVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		videoView.prepared = true;

		if (videoView.playRequested && videoView.surfaceReady) {
			TextureVideoView.logMessage("Player is prepared and play() was called.");
			videoView.startPlayback();
		}

		if (videoView.listener != null) {
			videoView.listener.onPrepared();
		}
	}
}
