/*
 * States the video view tracks, so a later play can resume, restart or start fresh.
 */
package fm.huisheng.fig.view;

public enum PlaybackState {
	UNINITIALIZED,
	PLAY,
	STOP,
	PAUSE,
	END
}
