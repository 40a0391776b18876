/*
 * Maps server result codes to modal alerts: 32358 opens the login-conflict alert, 35356 the
 * expired-password alert, and other codes do nothing. Both alerts have one button whose listener
 * logs the user out.
 */
package fm.huisheng.fig.data;

import android.app.AlertDialog;
import android.content.Context;

import fm.huisheng.fig.MyApplication;

public enum LoginConflictDialog {

    INS;

    public void handleCode(Context targetContext, int code) {
        switch (code) {
            case 32358:
                showLoginConflictDialog(targetContext);
                break;
            case 35356:
                showPasswordExpiredDialog(targetContext);
                break;
        }
    }

    /**
     * 登陆冲突 对话框
     */
    public void showLoginConflictDialog(Context targetContext) {
        // With no context given, falls back to the current activity and shows nothing if that is
        // also null.
        if (targetContext == null) {
            targetContext = MyApplication.getInstance().getCurrentActivity();
            if (targetContext == null) return;
        }
        new AlertDialog.Builder(targetContext).setTitle("提示")
                .setMessage("你的账号已在其他设备上登录，这台设备已被下线")
                .setPositiveButton("知道了", new LogoutClickListener(this)).show();
    }

    /**
     * 密码过期 对话框
     */
    private void showPasswordExpiredDialog(Context targetContext) {
        // Unlike the conflict alert, a null context here means no alert and no fallback.
        if (targetContext != null) {
            new AlertDialog.Builder(targetContext).setTitle("您的账户口令已过期").setMessage("请退出并重新登录")
                    .setPositiveButton("确定", new ExpiredTokenClickListener(this)).show();
        }
    }

}
