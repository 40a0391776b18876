/*
 * Loads the user's friend list from the backend on a worker thread, then marks the friends the
 * reply names in its shield array as blocked. Either constructor records who receives the result
 * through FriendCallback. request reads the session values, posts them, and validates success,
 * data, expire and loginOther in turn. It then builds FriendPojo items and applies the shield ids
 * to them. The final code and the shared FriendResponse reach the callback in onPostExecute.
 */
package fm.huisheng.fig.task2;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.common.util.AppUtil;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.response.FriendResponse;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendTask extends AsyncTask<String, Void, Object> {

    @Override
    protected Object doInBackground(String... params) {
        // The generic signature already supplies a String[], so no copy is needed, unlike the raw
        // tasks.
        return request(params);
    }

    @Override
    public void onPostExecute(Object resultCode) {
        deliverResult((Integer)resultCode);
    }

    /**
     * The application instance is used for the version lookup whichever constructor ran, because
     * neither constructor assigns this field.
     */
    Context context = MyApplication.getInstance();
    FriendCallback callback;
    FriendResponse response;
    AppPreferences userPrefs;

    String appVersion;
    String deviceId;
    String mobile;
    String cookie;

    int page;
    List<FriendPojo> friendList;

    /**
     * The passed context must implement FriendCallback. It supplies the preferences but is not
     * stored in context.
     */
    public FriendTask(Context contx){
        userPrefs = new AppPreferences(contx);
        callback = (FriendCallback) contx;
        response = new FriendResponse();
        friendList = new ArrayList<FriendPojo>();
    }

    /**
     * The fragment must implement FriendCallback. The preferences are read through the application
     * instance, since the fragment itself is not a Context.
     */
    public FriendTask(Fragment f){
        userPrefs = new AppPreferences(context);
        callback = (FriendCallback) f;
        response = new FriendResponse();
        friendList = new ArrayList<FriendPojo>();
    }

    protected Integer request(String[] params){
        initParams(params);

        String[] postPairs = new String []{
                "ver",appVersion,
                "mobile",mobile,
                "ucookie",cookie,
                "did",deviceId,
                "page",String.valueOf(page)
        };

        String urlString = getUrl();
        String result = AppUtils.httpPostPairs(urlString, postPairs);

        // An empty reply returns 35354 without filling any response field.
        if(StringUtils2.isEmpty(result)){
            return 35354;
        }

        //parse
        try {
            JSONObject resultJson = new JSONObject(result);
            // A missing success key counts as false, and a missing data object returns the same
            // 35352.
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

            // Both flags default to true, so the reply must set expire and loginOther to false
            // explicitly. The expire check runs first.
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

            // If data.data is absent, the empty friendList is attached and the shield step is
            // skipped.
            JSONArray friendArray = JsonUtil.getJSONArray(dataJson, "data", null);
            if(friendArray == null){
                response.setFriendList(friendList);
                return 35350;
            }
            FriendPojo friendPojo;
            JSONObject friendItem;
            for(int i = 0; i < friendArray.length(); i++){
                friendPojo = new FriendPojo();
                friendItem = friendArray.getJSONObject(i);
                // The key id fills userId here, where the other list tasks fill id. The shield ids
                // are later compared against it.
                friendPojo.setUserId(JsonUtil.getString(friendItem, "id", null));
                friendPojo.setAvatar(JsonUtil.getString(friendItem, "a", null));
                friendPojo.setUserName(JsonUtil.getString(friendItem, "n", null));
                friendPojo.setPhone(JsonUtil.getString(friendItem, "p", null));
                friendList.add(friendPojo);
            }

            // Shield entries are ids compared against every friend, so the cost is the shield
            // count times the friend count. For example, shield ["7"] marks every friend whose
            // userId is "7" as blocked, and ids that match no friend change nothing.
            JSONArray shieldArray = JsonUtil.getJSONArray(dataJson, "shield",null );
            if(shieldArray != null){
                for(int j = 0; j < shieldArray.length(); j++){
                    String shieldId = shieldArray.getString(j);
                    // Empty ids are skipped, so they never match a friend whose id is empty.
                    if(!StringUtils2.isEmpty(shieldId)){
                        for ( FriendPojo friend : friendList) {
                            if(friend.getUserId().equals(shieldId)){
                                friend.setIsBlock(true);
                            }
                        }
                    }
                }
            }

            // The list is attached only after both loops. A JSONException in either loop returns
            // 32357 with the list unattached.
            response.setFriendList(friendList);
        } catch (JSONException e) {
            e.printStackTrace();
            return 32357;
        }
        return 35350;
    }

    public void deliverResult(Integer resultCode){
        callback.onFriendResult(resultCode, response);
    }

    //取数据
    private String getUrl(){
        return "https://app-backend.example/api/user/getFriend";
    }

    /**
     * The execution arguments are not used. Values come from the application context, the device
     * id store and the preferences.
     */
    private void initParams(String[] params){
        try {
            appVersion = String.valueOf(AppUtil.getVersionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceId = DeviceIdManager.loadDeviceId();
        mobile = userPrefs.getFullPhoneNumber();

        Map<String, ?> userInfoMap = userPrefs.getUserInfo();
        // The cookie must be stored as a String under userCookie, or this cast throws.
        cookie = (String) userInfoMap.get("userCookie");


        // page is always 1.
        page = 1;
    }

}
