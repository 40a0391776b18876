/*
 * Fetches the users listed by the backend's follow endpoint on a worker thread and reports them to
 * the creating view through FollowMeFigerCallback. request gathers the session values in
 * initParams and posts them as name/value pairs built inline. It then checks success, the data
 * object, expire and loginOther in that order, each failing check returning its own code. After
 * those checks it copies every array element into a FigerPojo. onPostExecute hands the code and
 * the shared response to the callback.
 */
package fm.huisheng.fig.task2;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.common.util.AppUtil;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.FigerPojo;
import fm.huisheng.fig.pojo.response.FollowMeFigerResponse;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowMeFigerTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
        // Arguments are copied into a String[] only to match request's signature. An argument that
        // is not a String makes copyOf throw ArrayStoreException.
        return request(Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    public void onPostExecute(Object resultCode) {
        deliverResult((Integer)resultCode);
    }

    Context context;
    FollowMeFigerCallback callback;
    FollowMeFigerResponse response;
    AppPreferences userPrefs;

    String appVersion;
    String deviceId;
    String mobile;
    String cookie;

    int page;
    List<FigerPojo> figerList;

    public FollowMeFigerTask(View view){
        context = view.getContext();
        userPrefs = new AppPreferences(context);
        // The view itself must implement FollowMeFigerCallback, or construction fails with
        // ClassCastException.
        callback = (FollowMeFigerCallback) view;
        response = new FollowMeFigerResponse();
        figerList = new ArrayList<FigerPojo>();
    }


    protected Integer request(String[] params){
        initParams(params);

        // Name/value entries alternate, and the server reads them by name. The cookie and phone
        // come from AppPreferences, read in initParams just above.
        String[] postPairs = new String []{
            "ver",appVersion,
            "mobile",mobile,
            "ucookie",cookie,
            "did",deviceId,
            "page",String.valueOf(page)
        };

        String urlString = getUrl();
        String result = AppUtils.httpPostPairs(urlString, postPairs);

        // The empty-reply code here is 35353. It differs from the codes the sibling tasks return,
        // so callers can tell which task failed to get a reply.
        if(StringUtils2.isEmpty(result)){
            return 35353;
        }

        //parse
        try {
            JSONObject resultJson = new JSONObject(result);
            // success defaults to false when absent. Both this failure and a missing data object
            // return 35352.
            boolean success = JsonUtil.getBoolean(resultJson, "success", false);
            if(!success){
                response.setSuccess(false);
                return 35352;
            }
            response.setSuccess(true);
            JSONObject dataJson = JsonUtil.getJSONObject(resultJson, "data", null);
            if(dataJson == null){
                return 35352;
            }

            // expire and loginOther both default to true. A reply must send both as false before
            // the list is read.
            boolean expire = JsonUtil.getBoolean(dataJson, "expire", true);
            if(expire){
                response.setExpire(true);
                return 35356;
            }
            response.setExpire(expire);

            boolean loginOther = JsonUtil.getBoolean(dataJson, "loginOther", true);
            if(loginOther){
                response.setLoginOther(true);
                return 32358;
            }
            response.setLoginOther(loginOther);

            // The array is read from data.data. When it is absent, the empty figerList is attached
            // and 35350 is returned, the same code as a full parse.
            JSONArray figerArray = JsonUtil.getJSONArray(dataJson, "data", null);
            if(figerArray == null){
                response.setFollowMeFigerList(figerList);
                return 35350;
            }
            FigerPojo figerPojo;
            JSONObject figerItem;
            // A non-object element throws JSONException, and the call ends with 32357 before
            // figerList is attached to response.
            for(int i = 0; i < figerArray.length(); i++){
                figerPojo = new FigerPojo();
                figerItem = figerArray.getJSONObject(i);
                // Keys a, n and p map to avatar, user name and phone, each null when absent.
                figerPojo.setId(JsonUtil.getString(figerItem, "id", null));
                figerPojo.setAvatar(JsonUtil.getString(figerItem, "a", null));
                figerPojo.setUserName(JsonUtil.getString(figerItem, "n", null));
                figerPojo.setPhone(JsonUtil.getString(figerItem, "p", null));
                figerList.add(figerPojo);
            }
            response.setFollowMeFigerList(figerList);
        } catch (JSONException e) {
            e.printStackTrace();
            return 32357;
        }
        return 35350;
    }

    public void deliverResult(Integer resultCode){
        callback.onFollowMeFigerResult(resultCode, response);
    }

    //取数据
    private String getUrl(){
        return "https://app-backend.example/api/user/getFollowFriend";
    }

    /**
     * The execution arguments are ignored. The session values come from stored preferences and the
     * device id store.
     */
    private void initParams(String[] params){
        try {
            // A failed version lookup is only logged, which leaves appVersion null in the request.
            appVersion = String.valueOf(AppUtil.getVersionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceId = DeviceIdManager.loadDeviceId();
        mobile = userPrefs.getFullPhoneNumber();

        Map<String, ?> userInfoMap = userPrefs.getUserInfo();
        // The cookie must be a String in the user-info map, or the cast throws.
        cookie = (String) userInfoMap.get("userCookie");


        // The page is always 1, so this task never requests a later page.
        page = 1;
    }

}
