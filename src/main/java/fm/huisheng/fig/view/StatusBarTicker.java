/*
 * Redraws the bar and reports completion once, the first time progress reaches the maximum; the
 * completed flag suppresses any repeat.
 */
package fm.huisheng.fig.view;

class StatusBarTicker implements Runnable {
    final FigVideoRecorderStatusBar bar;

    StatusBarTicker(FigVideoRecorderStatusBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {

        bar.invalidate();
        if (bar.completed == false && bar.currentProgress >= bar.maxProgress && bar.listener != null) {
            bar.completed = true;
            bar.listener.onProgressComplete(bar);
        }

    }
}
