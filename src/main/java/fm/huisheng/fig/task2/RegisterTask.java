/*
 * Registers a new account on a worker thread. It posts the phone, password, username (also sent as
 * the nickname), device details and a sign value, and reads back uid and ucookie. The caller's
 * context must implement RegisterCallback. request builds the pairs from initParams, which must
 * run first because it also computes sign from the phone and password. After parsing, a final
 * check reports success only when success, expire and the cookie all pass.
 */
package fm.huisheng.fig.task2;

import android.content.Context;
import android.os.AsyncTask;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.common.util.AppUtil;
import fm.huisheng.fig.common.util.BuildInfoUtil;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.util.DigestUtil;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
        return request((String[]) params);
    }

    @Override
    protected void onPostExecute(Object resultCode) {
        deliverResult((Integer) resultCode);
    }

    private Context context;
    RegisterCallback callback;

    String mobile;
    String username;
    String password;
    String nickname;
    String extraParam;

    String appVersion;
    String deviceId;
    String deviceType;
    String deviceInfo;
    String sign;
    String avatar;
    boolean success;
    boolean expire;
    int uid = 0;

    String url;
    String ucookie;

    public RegisterTask(Context context) {
        this.context = context;
        // The context must implement RegisterCallback, or construction throws ClassCastException.
        callback = (RegisterCallback) this.context;
    }

    protected Integer request(String[] params) {
        //0mobile 1username 2password 3extraParam 4avatar
        initParams(params);
        // a given avatar is replaced by an empty one
        if (!StringUtils2.isEmpty(avatar))
            avatar = "";

        String[] postPairs = {"mobile", mobile
                , "password", password
                , "ver", appVersion
                , "username", username
                , "did", deviceId
                , "device_type", deviceType
                , "device_info", deviceInfo
                , "nickname", nickname
                , "sign", sign
                , "avatar", avatar
        };

        String urlString = getUrl();
        String result = AppUtils.httpPostPairs(urlString, postPairs);
        System.out.println("result: " + result);

        //parse
        try {
            // The reply is parsed without an empty check. A JSONException returns 35354, and any
            // other exception returns 35352.
            JSONObject resultJson = new JSONObject(result);
            success = JsonUtil.getBoolean(resultJson, "success", false);
            if (!success) {
                return 35352;
            }

            JSONObject dataJson = JsonUtil.getJSONObject(resultJson, "data", null);
            // A missing expire defaults to true. Unlike in LoginTask, this does not return at
            // once; the final check below rejects it.
            expire = JsonUtil.getBoolean(dataJson, "expire", true);
            JSONObject dataDataJson = JsonUtil.getJSONObject(dataJson, "data", null);
            ucookie = JsonUtil.getString(dataDataJson, "ucookie", null);
            // A missing uid gives 0, and a missing ucookie gives null. The final check catches the
            // null cookie.
            uid = JsonUtil.getInt(dataDataJson, "uid", 0);

        } catch (JSONException e) {
            e.printStackTrace();
            return 35354;
        } catch (Exception e) {
            e.printStackTrace();
            return 35352;
        }
        // Even a successful reply fails with 35352 if expire is not explicitly false or the cookie
        // is empty.
        if (!success || expire || StringUtils2.isEmpty(ucookie)) {
            return 35352;
        }
        System.out.println("no error!");
        return 35350;
    }

    /**
     * uid and ucookie are passed as parsed so far, so a failing call can still deliver values read
     * before the failure.
     */
    protected void deliverResult(Integer resultCode) {
        callback.onRegisterResult(resultCode, uid, ucookie);
    }

    /**
     * The sign is the literal 1 followed by DigestUtil.md5 of the phone, the password and a fixed
     * suffix joined together. It must be built after both fields are set.
     */
    private String buildSign() {
        return "1" + DigestUtil.md5(mobile + password + "FIG_KEY");
    }

    /**
     * params must hold at least five entries, or this throws ArrayIndexOutOfBoundsException.
     * extraParam is stored but not posted.
     */
    private void initParams(String[] params) {
        mobile = params[0];
        username = params[1];
        password = params[2];
        extraParam = params[3];
        avatar = params[4];

        try {
            appVersion = String.valueOf(AppUtil.getVersionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The username is also sent as the nickname.
        nickname = username;
        deviceId = DeviceIdManager.loadDeviceId();
        deviceType = String.valueOf(1);
        deviceInfo = BuildInfoUtil.getDeviceInfo();
        // Computed last, once mobile and password are assigned.
        sign = buildSign();
    }

    private String getUrl() {
        // The URL is also kept in the url field.
        url = "https://app-backend.example/api/user/register";
        return url;
    }

}
