/*
 * Searches for users by a key in the background and reports the outcome to the View that created
 * the task. doInBackground gathers the version, phone, cookie and device id, posts them with the
 * key, and parses the JSON into response. It returns one result code per outcome. onPostExecute
 * then passes that code and response to the view's onSearchResult on the UI thread.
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
import fm.huisheng.fig.pojo.response.SearchedFigerResponse;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function 简介 : 获取关注我的人网络获取线程
 */

public class SearchFigerTask extends AsyncTask<String, Integer, Integer> {

    //查询关注我的人列表
    String version;
    /**
     * This field and the ones below are filled by prepareParams on the background thread and sent
     * as request pairs.
     */
    String mobile;
    String userCookie;
    String deviceId;
    String key;
    Context context;

    SearchFigerListener callback;
    /**
     * Filled step by step during parsing. Its flags can be set even when an error code is
     * returned.
     */
    SearchedFigerResponse response;
    List<FigerPojo> followList;

    @Override
    public void onPostExecute(Integer resultCode) {
        deliverResult(resultCode);
    }

    @Override
    protected Integer doInBackground(String... params) {
        return searchFigers(params);
    }

    /**
     * The view must implement SearchFigerListener, or the cast throws ClassCastException.
     */
    public SearchFigerTask(View view) {
        this.context = view.getContext();
        this.callback = (SearchFigerListener) view;
        this.response = new SearchedFigerResponse();
        this.followList = new ArrayList<>();
    }

    protected Integer searchFigers(String... params) {

        prepareParams(params);

        // The array alternates names and values: "ver", its value, "mobile", its value, and so on.
        String[] pairs = new String[]{
                "ver", version, "mobile", mobile, "ucookie", userCookie, "did", deviceId, "key", key
        };

        // This is a blocking network call, acceptable here only because doInBackground runs off
        // the UI thread.
        String json = AppUtils.httpPostPairs(getSearchUrl(), pairs);

        // An empty reply returns 36341 and sets no response fields.
        if (StringUtils2.isEmpty(json)) {
            return 36341;
        } else {
            try {
                JSONObject rootJson = new JSONObject(json);
                boolean success = JsonUtil.getBoolean(rootJson, "success", false);

                // A false or missing "success" returns 35352.
                if (!success) {
                    response.setSuccess(false);
                    return 35352;
                } else {
                    response.setSuccess(true);

                    JSONObject data = JsonUtil.getJSONObject(rootJson, "data", null);

                    // Note that response.success is already true when a missing "data" object
                    // returns 35352.
                    if (data == null) {
                        return 35352;
                    }

                    // A missing "expire" defaults to true, so it returns 35356.
                    boolean expire = JsonUtil.getBoolean(data, "expire", true);
                    if (expire) {
                        response.setExpire(true);
                        return 35356;
                    } else {
                        response.setExpire(expire);
                    }

                    // A missing "loginOther" also defaults to true and returns 32358, after expire
                    // has been checked.
                    boolean loginOther = JsonUtil.getBoolean(data, "loginOther", true);
                    if (loginOther) {
                        response.setLoginOther(true);
                        return 32358;
                    } else {
                        response.setLoginOther(loginOther);
                    }

                    JSONArray jsondata = JsonUtil.getJSONArray(data, "data", null);
                    // Without an inner "data" array the search still succeeds, with an empty list
                    // and code 35350.
                    if (jsondata == null) {
                        //成功制空列表
                        response.setFigerList(followList);
                        return 35350;
                    }

                    for (int i = 0; i < jsondata.length(); i++) {
                        // Entries whose string form is "null" are skipped; every other entry must
                        // be a JSON object.
                        if (!StringUtils2.isEqual(jsondata.get(i).toString(), "null")) {

                            FigerPojo pojo = new FigerPojo();
                            JSONObject item = jsondata.getJSONObject(i);
                            // The fields id, a, n and p map to id, avatar, user name and phone;
                            // each one is null when missing.
                            pojo.setId(JsonUtil.getString(item, "id", null));
                            pojo.setAvatar(JsonUtil.getString(item, "a", null));
                            pojo.setUserName(JsonUtil.getString(item, "n", null));
                            pojo.setPhone(JsonUtil.getString(item, "p", null));

                            followList.add(pojo);
                        }
                    }
                    response.setFigerList(followList);
                    return 35350;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any parse failure, including a non-object entry, returns 32357.
                return 32357;
            }
        }
    }

    public void deliverResult(Integer result) {
        callback.onSearchResult(result, response);
    }

    private String getSearchUrl() {
        return "https://app-server.example/api/user/search";
    }

    private void prepareParams(String... params) {
        try {
            // If reading the version throws, version stays null and the request is still sent.
            this.version = String.valueOf(AppUtil.getAppVersion(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first execute argument is the search key; calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException.
        this.key = params[0];
        this.deviceId = DeviceIdManager.loadDeviceId();
        this.mobile = AppPreferences.getInstance(context).getFullPhoneNumber();
        // The cookie is read from the login summary map under "userCookie".
        this.userCookie = AppPreferences.getInstance(context).getLoginSummary().get("userCookie");
    }
}
