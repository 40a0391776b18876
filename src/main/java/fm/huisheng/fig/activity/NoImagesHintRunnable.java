/*
 * Posted to the UI thread by SingleTapTimerTask when the tapped stranger has no messages.
 */
package fm.huisheng.fig.activity;

/**
 * Shows the hint in the tapped row's subtitle; skipped if view is null.
 */
class NoImagesHintRunnable implements Runnable {

	final SingleTapTimerTask task;

	NoImagesHintRunnable(SingleTapTimerTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		if (task.view != null) {
			task.parent.owner.showSubTitleForCell(task.view, "没有未读疯照，双击发起拍照");
		}
	}
}
