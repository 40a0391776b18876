/*
 * Wraps Android's CountDownTimer so a countdown can be started, reset to its full length and
 * started again; subclasses supply onTick and onFinish. Each start builds a fresh
 * ResettableCountDownTimer for millisLeft, which that timer updates on every tick.
 */
package fm.huisheng.fig.util;

import android.os.CountDownTimer;

public abstract class  ResettableCountDown {
  long millisInFuture = 0;
  long countDownInterval = 0;
  /**
   * Written by ResettableCountDownTimer on each tick; reset restores it to millisInFuture.
   */
  long millisLeft = 0;
  CountDownTimer timer = null;
  /**
   * Guards start; it is true initially and after reset, and false while a timer runs.
   */
  boolean stopped = true;

  /**
   * @param millisInFuture The number of millis in the future from the call to
   *   {@link #start()} until the countdown is done and {@link #onFinish()}
   *   is called.
   * @param countDownInterval The interval along the way to receive
   *   {@link #onTick(long)} callbacks.
   */
  public ResettableCountDown(long millisInFuture, long countDownInterval) {
    super();
    this.millisInFuture = millisInFuture;
    this.countDownInterval = countDownInterval;
    this.millisLeft = this.millisInFuture;
  }

  /**
   * Callback fired on regular interval
   * @param millisUntilFinished The amount of time until finished
   */
  public abstract void onTick(long millisUntilFinished);

  /**
   * Callback fired when the time is up
   */
  public abstract void onFinish();

  /**
   * Creates a timer for the remaining time
   */
  private void createTimer() {
    timer = new ResettableCountDownTimer(this, millisLeft, countDownInterval);
  }

  /**
   * Cancels the current timer and restores the full countdown
   */
  public final void reset() {
    if (null != timer) {
      timer.cancel();
    }
    // Because the remaining time is restored here, a start after reset always runs the full
    // duration.
    millisLeft = millisInFuture;
    stopped = true;
  }

  /**
   * Creates and starts a timer
   */
  public synchronized final ResettableCountDown start() {
    // Calls made while a timer runs are ignored. Nothing here sets stopped back to true when the
    // timer finishes, so reset must be called before the countdown can start again. Returning this
    // allows chaining, e.g. new Sub(5000, 1000).start().
    if (stopped) {
      createTimer();
      timer.start();
      stopped = false;
    }
    return this;
  }
}
