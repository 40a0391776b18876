package fm.huisheng.fig.activity;

class LoginFailRunnable implements Runnable {
    LoginFailRunnable(SmsEventHandler _handler) {
        smsHandler = _handler;
    }

    final SmsEventHandler smsHandler;

    @Override
    public void run() {
        smsHandler.activity.dismissProgress();
    }
}
