/*
 * Delivers a result code and a ForgotPwdResponse to its implementer.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.response.ForgotPwdResponse;

public interface ForgotPwdCallback {
    void onForgotPwdResult(int resultCode, ForgotPwdResponse response);
}
