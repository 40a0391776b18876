/*
 * Hides the start screen's splash layout; SplashHideTimerTask posts it to the UI thread.
 */
package fm.huisheng.fig.activity;

import android.view.View;

class HideSplashRunnable implements Runnable {

	final SplashHideTimerTask task;

	HideSplashRunnable(SplashHideTimerTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		task.owner.splashLayout.setVisibility(View.GONE);
	}
}
