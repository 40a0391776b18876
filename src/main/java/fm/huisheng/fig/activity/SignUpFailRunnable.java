package fm.huisheng.fig.activity;

class SignUpFailRunnable implements Runnable {
    SignUpFailRunnable(SignUpSmsHandler _handler) {
        smsHandler = _handler;
    }

    final SignUpSmsHandler smsHandler;

    @Override
    public void run() {
        smsHandler.activity.dismissProgress(smsHandler.activity.loadingDialog);
    }
}
