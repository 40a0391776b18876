/*
 * Signs a user in on a worker thread by posting the phone number, password and device details. It
 * copies the returned profile and session cookie into a LoginResponse. The caller's context must
 * implement LoginCallback. request runs initParams first, since that is where the pairs get their
 * values, and then parses the reply in a single try block. onPostExecute sends the code, the
 * response and the cookie back through deliverResult.
 */
package fm.huisheng.fig.task2;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.common.util.AppUtil;
import fm.huisheng.fig.common.util.BuildInfoUtil;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.pojo.LoginResponse;
import fm.huisheng.fig.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
        return request((String[]) params);
    }

    @Override
    public void onPostExecute(Object resultCode) {
        deliverResult((Integer)resultCode);
    }

    String mobile;
    String password;
    String appVersion;
    String deviceId;
    String deviceType;
    String deviceInfo;

    boolean success;
    boolean expire;
    String ucookie;

    LoginResponse response =new LoginResponse();
    Context context;
    LoginCallback callback;

    public LoginTask(Context context) {
        this.context = context;
        // The context doubles as the callback and must implement LoginCallback, or construction
        // throws ClassCastException.
        callback = (LoginCallback) context;
    }

    protected Integer request(String[] params) {
        initParams(params);
        String[] postPairs = {"mobile", mobile
                , "password", password
                , "ver", appVersion
                , "did", deviceId
                , "device_type", deviceType
                , "device_info", deviceInfo
        };
        String urlString = getUrl();
        String result = AppUtils.httpPostPairs(urlString, postPairs);
        // The reply is parsed without an empty check. A JSONException returns 35354, and any other
        // exception is reported as 35352, the same code as an unsuccessful reply.
        try {
            JSONObject resultJson = new JSONObject(result);
            success = JsonUtil.getBoolean(resultJson, "success", false);
            if (!success)
                return 35352;
            JSONObject dataJson = JsonUtil.getJSONObject(resultJson, "data", null);
            // A missing expire key defaults to true, so the reply must say false to reach the
            // profile fields.
            expire = JsonUtil.getBoolean(dataJson, "expire", true);
            if (expire) {
                return 35356;
            }
            // The profile sits in data.data. Absent keys give null strings, 0 for most numbers,
            // and 10 for score.
            JSONObject dataDataJson = JsonUtil.getJSONObject(dataJson, "data", null);
            ucookie = JsonUtil.getString(dataDataJson, "ucookie", null);
            // The cookie is stored both in the response and in the ucookie field, and
            // deliverResult passes each to the callback.
            response.setucookie(ucookie);
            response.setavatar(JsonUtil.getString(dataDataJson, "avatar", null));
            response.setname(JsonUtil.getString(dataDataJson, "nickname", null));
            response.setlevel(JsonUtil.getInt(dataDataJson, "level", 0));
            response.setscore(JsonUtil.getInt(dataDataJson, "score", 10));
            response.setT(JsonUtil.getInt(dataDataJson, "t", 0));
            response.setuid(JsonUtil.getInt(dataDataJson, "uid", 0));
        } catch (JSONException e) {
            e.printStackTrace();
            return 35354;
        }catch (Exception e){
            e.printStackTrace();
            return 35352;
        }
        return 35350;
    }

    public void deliverResult(Integer resultCode) {
        callback.onLoginResult(resultCode, response, ucookie);
    }

    /**
     * params must hold at least two entries, the phone first and the password second, or this
     * throws ArrayIndexOutOfBoundsException.
     */
    private void initParams(String[] params) {
        mobile = params[0];
        password = params[1];
        try {
            appVersion = String.valueOf(AppUtil.getVersionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceId = DeviceIdManager.loadDeviceId();
        // The device type is always sent as 1.
        deviceType = String.valueOf(1);
        deviceInfo = BuildInfoUtil.getDeviceInfo();
    }

    private String getUrl() {
        Log.v("jdoe","https://app-backend.example/api/user/login");
        return "https://app-backend.example/api/user/login";
    }

}
