/*
 * LoginTask calls this once with its code, the parsed response and the session cookie, which is
 * null unless the reply carried one.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.LoginResponse;

public interface LoginCallback {
    void onLoginResult(int resultCode, LoginResponse response, String ucookie);
}
