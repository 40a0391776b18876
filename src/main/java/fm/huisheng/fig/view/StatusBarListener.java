/*
 * Progress callbacks: a tick from the timer task, and completion from the ticker.
 */
package fm.huisheng.fig.view;

public interface StatusBarListener {
    void onProgressTick(FigVideoRecorderStatusBar bar);

    void onProgressComplete(FigVideoRecorderStatusBar bar);
}
