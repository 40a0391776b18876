/*
 * Asks the backend whether a phone number is available, using a GET with the version, device id
 * and number in the query string. The result reaches the context, which must implement
 * MobileAvailableCallback. request presets resultCode to 35352, so an empty reply, an unsuccessful
 * reply and a missing data object all report it. 35350 is returned only after the available flag
 * has been read.
 */
package fm.huisheng.fig.task2;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.common.util.AppUtil;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.util.AppUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileAvailableTask extends AsyncTask {
    Context context;
    MobileAvailableCallback callback;

    String mobile;
    String appVersion;
    String deviceId;

    /**
     * This stays false unless the reply's data object carries available true, so early failures
     * report false.
     */
    boolean available;
    int resultCode;

    @Override
    protected Object doInBackground(Object[] params) {
        return request(Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    public void onPostExecute(Object resultCode) {
        deliverResult((Integer)resultCode);
    }

    public MobileAvailableTask(Context context) {
        this.context = context;
        callback = (MobileAvailableCallback) this.context;
    }

    protected Integer request(String [] params){
        // Preset so that the early returns below need not set the failure code themselves.
        resultCode = 35352;
        initParams(params);

        String url = getUrl();
        String result = AppUtils.httpGet(url);
        if(StringUtils2.isEmpty(result))
            return resultCode;

        // This prints the raw reply to standard output rather than to the Android log.
        System.out.println("result: "+result);

        //parse
        try {
            JSONObject resultJson = new JSONObject(result);
            boolean success = JsonUtil.getBoolean(resultJson, "success", false);
            if(!success)
                return resultCode;

            JSONObject dataJson = JsonUtil.getJSONObject(resultJson, "data", null);
            if(ObjectUtils.isNull(dataJson)){
                resultCode = 35352;
                return resultCode;
            }

            // A missing available key reads as false. The branch after it leaves the value
            // unchanged.
            available = JsonUtil.getBoolean(dataJson, "available", false);
            if(!available){
                available = false;
            }else
                available = true;
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error returns 32357 directly, leaving resultCode at its preset value.
            return 32357;
        }
        resultCode = 35350;
        return resultCode;
    }

    public void deliverResult(Integer resultCode) {
        callback.onMobileAvailableResult(resultCode, available);
    }


    private void initParams(String[] params) {
        // params[0] must hold the phone number, or this throws ArrayIndexOutOfBoundsException.
        mobile = params[0];
        try {
            appVersion = String.valueOf(AppUtil.getVersionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceId = DeviceIdManager.loadDeviceId();
    }

    /**
     * Only the phone number is URI-encoded. The version and device id are appended as they are,
     * and null becomes the text null.
     */
    private String getUrl() {
        String mobileAvailable =  "https://app-backend.example/api/user/mobileAvailable";

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("?ver=");
        stringBuilder.append(appVersion);
        stringBuilder.append("&did=");
        stringBuilder.append(deviceId);
        stringBuilder.append("&mobile=");
        stringBuilder.append(Uri.encode(mobile));

        return  mobileAvailable + stringBuilder.toString();
    }

}
