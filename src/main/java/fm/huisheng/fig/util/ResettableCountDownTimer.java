/*
 * Package-private CountDownTimer that copies each tick's remaining time into its owner's
 * millisLeft and forwards both callbacks to the owner.
 */
package fm.huisheng.fig.util;

import android.os.CountDownTimer;

/**
 * count down timer
 *
 */
class ResettableCountDownTimer extends CountDownTimer {
  final ResettableCountDown owner;

  ResettableCountDownTimer(ResettableCountDown owner,
      long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Stored before the owner's callback runs, so code in onTick already sees the updated
    // remaining time.
    owner.millisLeft = millisUntilFinished;
    owner.onTick(millisUntilFinished);
  }

  @Override
  public void onFinish() {
    owner.onFinish();
  }

}
