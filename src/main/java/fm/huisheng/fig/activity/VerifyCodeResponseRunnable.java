/*
 * Runs after the sign-up verification request returns and reads the raw response in
 * activity.verifyResponse. It closes the loading dialog and shows a toast if the response is
 * empty. Otherwise it parses the JSON. A true data.available logs the send-success event and moves
 * to the next sign-up step. A missing data object, a false available flag or unparseable JSON each
 * pass their own code to showVerifyResult.
 */
package fm.huisheng.fig.activity;

import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.common.util.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeResponseRunnable implements Runnable {
    VerifyCodeResponseRunnable(SignUpNew1 _activity) {
        activity = _activity;
    }

    final SignUpNew1 activity;

    @Override
    public void run() {
        activity.dismissProgress(activity.loadingDialog);
        if (StringUtils2.isEmpty(activity.verifyResponse)) {
            Toast.makeText(activity, "验证码发送失败 请稍后重试", Toast.LENGTH_LONG)
                    .show();
        } else {
            try {
                JSONObject jobject = new JSONObject(activity.verifyResponse);
                JsonUtil.getBoolean(jobject, "success", false);
                JSONObject jsonData = JsonUtil.getJSONObject(jobject,
                        "data", null);
                // The codes 35354, 35353 and -1 keep these three failure cases apart for
                // showVerifyResult.
                if (jsonData == null) {
                    activity.showVerifyResult(35354);
                } else {
                    boolean isAvailable = JsonUtil.getBoolean(jsonData,
                            "available", false);
                    if (isAvailable) {
                        MobclickAgent.onEvent(activity, "kFilterSendVerifySuccess");
                        activity.goToSignUpNew2();
                    } else {
                        activity.showVerifyResult(35353);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                activity.showVerifyResult(-1);
            }

        }
    }
}
