/*
 * Calls the stranger screen's showViewer with the held list and the tapped friend taken from its
 * timer task.
 */
package fm.huisheng.fig.activity;

import java.util.List;

class ShowImagesRunnable implements Runnable {

	final SingleTapTimerTask task;
	final List list;

	ShowImagesRunnable(SingleTapTimerTask task, List list) {
		super();
		this.task = task;
		this.list = list;
	}

	@Override
	public void run() {
		task.parent.owner.showViewer(list, task.pojo);
	}
}
