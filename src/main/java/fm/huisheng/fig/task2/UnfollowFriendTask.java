/*
 * A worker thread that asks the backend to stop following one contact, whose id is sent as
 * follow_id, and reports the outcome. run gathers version, device id, phone number and cookie,
 * posts them, and maps the reply to a result code with the same checks as ShieldFriendTask. Each
 * outcome is posted to the supplied handler wrapped in an UnfollowResultRunnable. The fragment
 * must implement UnfollowListener, because the constructor casts it.
 */
package fm.huisheng.fig.task2;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.response.UnfollowFriendResponse;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnfollowFriendTask extends Thread{
	
	private int resultCode;

	UnfollowListener listener;
	private UnfollowFriendResponse response;
	private AppPreferences userPrefs;
	ContacterPojo contacter;
	Context context;
	Handler handler;
	
	private String userId;
	private String mobile;
	private String cookie;
	private String appVersion;
	private String deviceId;

	public UnfollowFriendTask(Fragment f, Handler handler, ContacterPojo contacter) {
		this.contacter = contacter;
		userId = contacter.getUserId();
		context = f.getActivity();
		// Throws ClassCastException if the fragment does not implement UnfollowListener.
		listener = (UnfollowListener) f;
		this.handler = handler;
		userPrefs = new AppPreferences(context);
		response = new UnfollowFriendResponse();
	}
	
	@Override
	public void run() {
		loadDeviceInfo();
		String url = getUnfollowUrl();
		String result = AppUtils.httpPostPairs(url, new String[] { "ver", appVersion, "mobile", mobile,
				"ucookie", cookie, "did", deviceId, "follow_id", userId });
		
		// An empty reply gives 35353 with the response still in its initial state.
		if (StringUtils2.isEmpty(result)) {
			resultCode = 35353;
			postResult(resultCode, userId, response);
		} else {
			Log.d("UnfollowFriendTask", result);
			try {
				JSONObject json = new JSONObject(result);
				// result object
				if (!JsonUtil.getBoolean(json, "success", false)) {
					resultCode = 35352;
					response.setSuccess(false);
					postResult(resultCode, userId, response);
				} else {
					JSONObject data = JsonUtil.getJSONObject(json, "data", null);
					if (data == null) {
						resultCode = 32357;
						// Missing data gives 32357 with a null response.
						postResult(resultCode, userId, null);
					} else {
						// Missing "expire" or "loginOther" default to true, giving 35356 or 32358;
						// only explicit false for both gives 35350.
						Boolean isTimeout = JsonUtil.getBoolean(data, "expire", true);
						response.setExpire(isTimeout);
						if (isTimeout) {
							resultCode = 35356;
							postResult(resultCode, userId, response);
						} else {
							Boolean isLoginOther = JsonUtil.getBoolean(data, "loginOther", true);
							response.setLoginOther(isLoginOther);
							if(isLoginOther) {
								resultCode = 32358;
								postResult(resultCode, userId, response);
							} else {
								// All data are fine, it means unfollow success
								resultCode = 35350;
								postResult(resultCode, userId, response);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				resultCode = 32357;
				// Malformed JSON also gives 32357 with a null response.
				postResult(resultCode, userId, null);
			}
		}
		
	}
	
	/**
	 * Parse user data need to pass in string
	 */
	private void loadDeviceInfo() {
		// The version name comes from preferences here, so unlike ShieldFriendTask there is no
		// exception path.
		appVersion = userPrefs.getAppVersionName();
		deviceId = DeviceIdManager.loadDeviceId();
		mobile = userPrefs.getFullPhoneNumber();
		Map<String, String> userInfo = userPrefs.getUserInfo();
		cookie = userInfo.get("userCookie");
	}
	
	private String getUnfollowUrl() {
		return "https://backend.example//api/user/cancelFollowFriend";
	}

	/**
	 * Posts the result to the listener through the handler.
	 * 
	 * @param resultCode
	 *            Result code of the request
	 * @param response
	 *            Response including success/expire/login state
	 */
	
	private void postResult(int resultCode, String contacterId, UnfollowFriendResponse response) {
		handler.post(new UnfollowResultRunnable(this, resultCode, response));
	}
}
