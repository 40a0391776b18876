/*
 * Adds the real milliseconds elapsed since the last run to the bar's progress, and raises a tick
 * whenever one gap exceeds the bar's tick threshold.
 */
package fm.huisheng.fig.view;

import java.util.TimerTask;

//计时器任务
class ProgressTimerTask extends TimerTask {
    long lastTick = System.currentTimeMillis();
    final FigVideoRecorderStatusBar bar;


    ProgressTimerTask(FigVideoRecorderStatusBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {

        long thisTick = System.currentTimeMillis();
        // Measured time keeps progress right when runs are late; for example, a 120 ms gap adds
        // 120.
        long elapsed = thisTick - lastTick;

        lastTick = thisTick;

        bar.setCurrentProgress((int) (bar.currentProgress + elapsed));

        if (bar.listener != null && elapsed > bar.tickThreshold) {
            bar.listener.onProgressTick(bar);
        }
    }
}
