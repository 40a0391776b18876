/*
 * run completes the caller's field map with ver, mobile, ucookie and did, posts it as a form, and
 * makes the same checks as FollowFriendThread. It posts one result code per exit path through an
 * EditResultRunnable on the given handler. The constructor casts the activity, so the activity
 * must implement EditResultCallback.
 */
package fm.huisheng.fig.task2;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.response.BaseResponse;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改头像(avatar)或昵称(username)，结果经 handler 交给 EditResultCallback
 */
public class ProfileEditThread extends Thread{

	EditResultCallback callback;
	private BaseResponse response;
	private AppPreferences userPrefs;
	/**
	 * This is the caller's own map, not a copy, so run adds or overwrites four keys in it.
	 */
	private Map<String, String> params;
	Handler handler;

	public ProfileEditThread(Activity activity, Map<String, String> params, Handler handler) {
		callback = (EditResultCallback) activity;
		this.params = params;
		this.handler = handler;
		userPrefs = new AppPreferences(activity);
		response = new BaseResponse();
	}

	@Override
	public void run() {
		// These keys replace any values the caller put under the same names.
		params.put("ver", userPrefs.getAppVersionName());
		params.put("mobile", userPrefs.getFullPhoneNumber());
		params.put("ucookie", userPrefs.getUserInfo().get("userCookie"));
		params.put("did", DeviceIdManager.loadDeviceId());
		String result = AppUtils.httpPost(getEditUrl(), params);
		if (StringUtils2.isEmpty(result)) {
			postResult(35353);
			return;
		}
		Log.d("ProfileEditThread", result);
		try {
			JSONObject json = new JSONObject(result);
			if (!JsonUtil.getBoolean(json, "success", false)) {
				postResult(35352);
				return;
			}
			JSONObject data = JsonUtil.getJSONObject(json, "data", null);
			if (data == null) {
				postResult(32357);
				return;
			}
			// expire and loginOther default to true, so a data object missing either flag ends
			// with 35356 or 32358.
			response.setExpire(JsonUtil.getBoolean(data, "expire", true));
			if (response.getExpire()) {
				postResult(35356);
				return;
			}
			response.setLoginOther(JsonUtil.getBoolean(data, "loginOther", true));
			if (response.getLoginOther()) {
				postResult(32358);
				return;
			}
			// success is set only on this path; a failure path posts the response with at most
			// expire or loginOther filled in.
			response.setSuccess(true);
			postResult(35350);
		} catch (JSONException e) {
			e.printStackTrace();
			postResult(32357);
		}
	}

	private String getEditUrl() {
		return "https://app-backend.example/api/user/editProfile";
	}

	private void postResult(int resultCode) {
		handler.post(new EditResultRunnable(this, resultCode, response));
	}
}
