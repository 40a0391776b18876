/*
 * Runs on the UI thread to hide the subtitle of the cell held by its timer task.
 */
package fm.huisheng.fig.activity;

class HideSubTitleRunnable implements Runnable {

	final HideSubTitleTimerTask task;

	HideSubTitleRunnable(HideSubTitleTimerTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		task.owner.hideSubTitleForCell(task.view);
	}
}
