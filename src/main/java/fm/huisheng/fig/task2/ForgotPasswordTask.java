/*
 * doInBackground runs request off the main thread, and its Integer code goes to onPostExecute,
 * which hands it with the shared response to the callback on the main thread. request posts the
 * mobile number, password and device details, then fills response step by step. On an early
 * failure the callback still gets the response with its BaseResponse, but no LoginResponse set.
 */
package fm.huisheng.fig.task2;

import android.os.AsyncTask;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.common.util.AppUtil;
import fm.huisheng.fig.common.util.BuildInfoUtil;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.pojo.LoginResponse;
import fm.huisheng.fig.pojo.response.BaseResponse;
import fm.huisheng.fig.pojo.response.ForgotPwdResponse;
import fm.huisheng.fig.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重设密码：params[0] 手机号, params[1] 新密码。成功后即为新的登录
 */
public class ForgotPasswordTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
        // params must be a String[] at run time, as from execute(new String[] { mobile, password
        // }); a plain execute(mobile, password) on this raw type builds an Object[], and the cast
        // fails.
        return request((String[]) params);
    }

    @Override
    public void onPostExecute(Object resultCode) {
        callback.onForgotPwdResult((Integer) resultCode, response);
    }

    ForgotPwdCallback callback;
    ForgotPwdResponse response = new ForgotPwdResponse();

    public ForgotPasswordTask(ForgotPwdCallback callback) {
        this.callback = callback;
    }

    protected Integer request(String[] params) {
        // If the version lookup throws, ver is sent with a null value.
        String appVersion = null;
        try {
            appVersion = String.valueOf(AppUtil.getVersionCode(MyApplication.getInstance()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] postPairs = {"mobile", params[0]
                , "password", params[1]
                , "ver", appVersion
                , "did", DeviceIdManager.loadDeviceId()
                , "device_type", String.valueOf(1)
                , "device_info", BuildInfoUtil.getDeviceInfo()
        };
        String result = AppUtils.httpPostPairs("https://app-backend.example/api/user/forgotPassword", postPairs);
        BaseResponse base = new BaseResponse();
        // Set before parsing, so the callback sees a BaseResponse even when parsing fails.
        response.setBaseResponse(base);
        try {
            JSONObject resultJson = new JSONObject(result);
            base.setSuccess(JsonUtil.getBoolean(resultJson, "success", false));
            if (!base.getSuccess())
                return 35352;
            JSONObject dataJson = JsonUtil.getJSONObject(resultJson, "data", null);
            // expire defaults to true, so a reply without the flag returns 35356.
            base.setExpire(JsonUtil.getBoolean(dataJson, "expire", true));
            if (base.getExpire()) {
                return 35356;
            }
            JSONObject dataDataJson = JsonUtil.getJSONObject(dataJson, "data", null);
            LoginResponse login = new LoginResponse();
            login.setucookie(JsonUtil.getString(dataDataJson, "ucookie", null));
            login.setavatar(JsonUtil.getString(dataDataJson, "avatar", null));
            login.setname(JsonUtil.getString(dataDataJson, "nickname", null));
            login.setlevel(JsonUtil.getInt(dataDataJson, "level", 0));
            // Missing keys fall back to 0 or null, except score, which defaults to 10; the
            // "nickname" key fills the name field.
            login.setscore(JsonUtil.getInt(dataDataJson, "score", 10));
            login.setT(JsonUtil.getInt(dataDataJson, "t", 0));
            login.setuid(JsonUtil.getInt(dataDataJson, "uid", 0));
            response.setLoginResponse(login);
        } catch (JSONException e) {
            e.printStackTrace();
            return 35354;
        } catch (Exception e) {
            e.printStackTrace();
            return 35352;
        }
        return 35350;
    }

}
