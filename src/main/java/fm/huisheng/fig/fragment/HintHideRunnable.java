/*
 * Posted to the UI thread by HintHideTask; it hides the hint on that task's view.
 */
package fm.huisheng.fig.fragment;

class HintHideRunnable implements Runnable {
    final HintHideTask task;

    HintHideRunnable(HintHideTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.hideHint(task.view);
    }
}
