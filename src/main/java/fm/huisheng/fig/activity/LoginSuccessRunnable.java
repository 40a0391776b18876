package fm.huisheng.fig.activity;

class LoginSuccessRunnable implements Runnable {
    LoginSuccessRunnable(SmsEventHandler _handler) {
        smsHandler = _handler;
    }

    final SmsEventHandler smsHandler;

    @Override
    public void run() {
        smsHandler.activity.startChooseCountry();
        smsHandler.activity.dismissProgress();
        return;
    }
}
