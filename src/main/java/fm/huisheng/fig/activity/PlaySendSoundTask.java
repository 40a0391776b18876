/*
 * Plays the send sound through FpShareActivity's sound player when the timer fires.
 */
package fm.huisheng.fig.activity;

import fm.huisheng.fig.R;

import java.util.TimerTask;

class PlaySendSoundTask extends TimerTask {
    final FpShareActivity activity;
    PlaySendSoundTask(FpShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When scheduled on a Timer, this runs on that timer's thread, not the UI thread.
        activity.soundPlayer.playSound(R.raw.send);
    }
}
