package fm.huisheng.fig.fragment;

/*
 * Starts the record progress if the button is still held.
 */
class StartRecordTask implements Runnable {
    final RecordingTouchHandler outer;

    StartRecordTask(RecordingTouchHandler handler) {
        this.outer = handler;
    }

    @Override
    public void run() {
        // A release within the 50 ms delay sets released, so progress never starts for that press.
        if (!this.outer.released) {
            this.outer.fragment.recordStatusBar.startProgress();
        }
    }
}
