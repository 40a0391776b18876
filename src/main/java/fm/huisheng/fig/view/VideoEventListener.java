/*
 * Receives a video view's completion, size-change and prepared events.
 */
package fm.huisheng.fig.view;

import android.media.MediaPlayer;

public interface VideoEventListener {
	void onCompletion();

	void onVideoSizeChanged(MediaPlayer mp, int width, int height);

	void onPrepared();
}
