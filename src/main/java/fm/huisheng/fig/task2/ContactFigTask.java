/*
 * Fetches the signed-in user's contact list from the backend on a worker thread and hands a result
 * code plus a filled ContactFigResponse to the view that created the task. That view must also
 * implement ContactFigCallback. doInBackground runs request. request first fills the session
 * fields in initParams, then posts them in the order set by buildParams, then walks the JSON
 * reply. Each check that fails returns early with its own code. onPostExecute passes that Integer
 * to deliverResult. The callback therefore sees only the response fields that were set before
 * parsing stopped.
 */
package fm.huisheng.fig.task2;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.common.util.AppUtil;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.ContacterFigData;
import fm.huisheng.fig.pojo.response.ContactFigResponse;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactFigTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
        // The execution arguments are copied into a String[], and copyOf throws
        // ArrayStoreException if any of them is not a String. initParams never reads them.
        return request(Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    public void onPostExecute(Object resultCode) {
        // Every return path of request yields an int, so this cast holds on every path.
        deliverResult((Integer)resultCode);
    }

    Context context;
    ContactFigCallback callback;
    ContactFigResponse response;
    AppPreferences userPrefs;

    String appVersion;
    String deviceId;
    String mobile;
    String cookie;
    int page;

    List<ContacterFigData> contacterList;

    /**
     * The view must implement ContactFigCallback or construction throws ClassCastException. The
     * response and list are created once here, and an AsyncTask runs only once, so each instance
     * fills exactly one response.
     */
    public ContactFigTask(View view){
        context = view.getContext();
        userPrefs = new AppPreferences(context);
        callback = (ContactFigCallback) view;
        response = new ContactFigResponse();
        contacterList = new ArrayList<ContacterFigData>();
    }

    protected Integer request(String [] params){
        initParams(params);

        String urlString = getUrl();
        String result = AppUtils.httpPostPairs(urlString, buildParams());

        // An empty reply returns 36341 before response is touched, so none of its flags are set by
        // this task.
        if(StringUtils2.isEmpty(result)){
            return 36341;
        }
        Log.d("FigGetRegisterContacterTask", "result: "+result);

        //parse
        try {
            JSONObject resultJson = new JSONObject(result);
            // A missing success key counts as false. Only an explicit true gets past this check.
            boolean success = JsonUtil.getBoolean(resultJson, "success", false);
            if(!success){
                response.setSuccess(false);
                return 35352;
            }
            response.setSuccess(true);
            JSONObject dataJson = JsonUtil.getJSONObject(resultJson, "data", null);
            // This returns the same 35352 as an unsuccessful reply, even though success was
            // already set to true.
            if(dataJson == null){
                return 35352;
            }

            // A missing expire key defaults to true, so the reply must carry expire false to
            // continue. The expire check runs before loginOther, so a reply with both flags set
            // reports 35356.
            boolean expire = JsonUtil.getBoolean(dataJson, "expire", true);
            if(expire){
                response.setExpire(true);
                return 35356;
            }
            response.setExpire(expire);

            // This flag also defaults to true when absent. A reply without an explicit loginOther
            // false ends with 32358.
            boolean loginOther = JsonUtil.getBoolean(dataJson, "loginOther", true);
            if(loginOther){
                response.setLoginOther(true);
                return 32358;
            }
            response.setLoginOther(loginOther);

            // The contacts sit in data.data. When that array is absent, the still-empty list is
            // attached, and the code matches the 35350 of a full parse.
            JSONArray contacterArray = JsonUtil.getJSONArray(dataJson, "data", null);
            if(contacterArray == null){
                response.setContactFiger(contacterList);
                return 35350;
            }
            ContacterFigData contacterPojo;
            JSONObject contacterItem;
            // Each element must be an object or getJSONObject throws. That throw ends the call
            // with 32357, and the items parsed so far stay in contacterList without being attached
            // to response.
            for(int i = 0; i < contacterArray.length(); i++){
                contacterPojo = new ContacterFigData();
                contacterItem = contacterArray.getJSONObject(i);
                // The short keys a, n and p fill avatar, user name and phone. Any key that is
                // absent leaves null in that field.
                contacterPojo.setId(JsonUtil.getString(contacterItem, "id", null));
                contacterPojo.setAvatar(JsonUtil.getString(contacterItem, "a", null));
                contacterPojo.setUserName(JsonUtil.getString(contacterItem, "n", null));
                contacterPojo.setPhone(JsonUtil.getString(contacterItem, "p", null));
                contacterList.add(contacterPojo);
            }
            response.setContactFiger(contacterList);
        } catch (JSONException e) {
            e.printStackTrace();
            return 32357;
        }
        // This code is reached only after the list has been attached at the end of the loop.
        return 35350;
    }

    public void deliverResult(Integer resultCode) {
        callback.onContactFigResult(resultCode, response);
    }

    private String getUrl(){
        return "https://app-backend.example/api/user/getRegisterFriend";
    }

    /**
     * The pairs are flattened as name, value, name, value. A null value, such as an appVersion
     * that could not be read, is passed on as is.
     */
    private String [] buildParams(){
        return new String [] {
                "ver",appVersion,
                "mobile",mobile,
                "ucookie",cookie,
                "did",deviceId,
                "page",String.valueOf(page)
        };
    }
    /**
     * params is not read. Every value comes from the context, DeviceIdManager or the stored
     * preferences.
     */
    private void initParams(String[] params){
        try {
            // If the version lookup throws, appVersion keeps its previous value, which is null on
            // a fresh task.
            appVersion = String.valueOf(AppUtil.getVersionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceId = DeviceIdManager.loadDeviceId();
        mobile = userPrefs.getFullPhoneNumber();

        Map<String, ?> userInfoMap = userPrefs.getUserInfo();
        // getUserInfo must return a map. A non-String value under userCookie throws
        // ClassCastException here.
        cookie = (String) userInfoMap.get("userCookie");

        // page is reset to 1 on every call, so only the first page is ever requested.
        page = 1;
    }

}
