/*
 * Counts down the viewer's display time, showing the whole seconds left in the expire view, then
 * moves to the next item.
 */
package fm.huisheng.fig.view;

import fm.huisheng.fig.util.ResettableCountDown;

class ViewerCountdownTimer extends ResettableCountDown {
    final FigViewer viewer;

    ViewerCountdownTimer(FigViewer viewer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.viewer = viewer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncating and adding 1 rounds up: 2400 ms shows 3″, and 999 ms shows 1″.
        int val = (int)(millisUntilFinished / 1000l);
        viewer.expireView.setText(String.valueOf(val+1) + "″");
    }

    @Override
    public void onFinish() {
        viewer.showNext();
    }

}
