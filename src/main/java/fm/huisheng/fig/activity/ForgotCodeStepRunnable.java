/*
 * Posted after a completed SMS result, it calls the activity's submitReset through the event
 * handler's activity field.
 */
package fm.huisheng.fig.activity;

class ForgotCodeStepRunnable implements Runnable {

    final ForgotCodeEventHandler eventHandler;

    ForgotCodeStepRunnable(ForgotCodeEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        eventHandler.activity.submitReset();
    }

}
