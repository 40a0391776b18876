/*
 * Timer callback that hides a stranger cell's subtitle; because a Timer runs on its own thread, it
 * forwards the view work to the UI thread.
 */
package fm.huisheng.fig.activity;

import android.view.View;

import java.util.TimerTask;

class HideSubTitleTimerTask extends TimerTask {

	final StrangerMessageActivity owner;
	final View view;

	HideSubTitleTimerTask(StrangerMessageActivity activity, View view) {
		super();
		this.owner = activity;
		this.view = view;
	}

	@Override
	public void run() {
		owner.runOnUiThread(new HideSubTitleRunnable(this));
	}
}
