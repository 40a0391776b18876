/*
 * Delayed callback that handleRelease posts after an early release; clearing delayPending before
 * finishing lets the next press start a recording again.
 */
package fm.huisheng.fig.fragment;

/*
 * Finish recording after minimum delay has elapsed.
 */
class FinishRecordTask implements Runnable {
    final RecordingTouchHandler outer;

    FinishRecordTask(RecordingTouchHandler handler) {
        this.outer = handler;
    }

    @Override
    public void run() {
        this.outer.delayPending = false;
        this.outer.finishRecording();
    }
}
