package fm.huisheng.fig.activity;

class SignUpSuccessRunnable implements Runnable {

    SignUpSuccessRunnable(SignUpSmsHandler _handler) {
        smsHandler = _handler;
    }

    final SignUpSmsHandler smsHandler;

    @Override
    public void run() {
        smsHandler.activity.startChooseCountry();
        smsHandler.activity.dismissProgress(smsHandler.activity.loadingDialog);
        return;
    }
}
