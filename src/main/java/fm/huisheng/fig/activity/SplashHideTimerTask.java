/*
 * Timer task that posts HideSplashRunnable to the UI thread, since timer threads cannot touch
 * views.
 */
package fm.huisheng.fig.activity;

import java.util.TimerTask;

class SplashHideTimerTask extends TimerTask {

	final StartActivity owner;

	SplashHideTimerTask(StartActivity activity) {
		super();
		this.owner = activity;
	}

	@Override
	public void run() {
		owner.runOnUiThread(new HideSplashRunnable(this));
	}
}
