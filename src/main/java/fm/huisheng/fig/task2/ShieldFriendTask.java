/*
 * A worker thread that posts a shield or unshield request for one friend to the backend and
 * reports the outcome. run gathers credentials and device data and posts them with the friend's id
 * and a 0/1 flag. It then maps the reply to a result code and posts each outcome as a
 * ShieldResultRunnable on the supplied handler, so the listener is called on that handler's
 * thread. Both constructors cast their context or fragment to ShieldFriendListener, so it must
 * implement that interface.
 */
package fm.huisheng.fig.task2;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.common.util.AppUtil;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.response.BaseResponse;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShieldFriendTask extends Thread{
	
	private int resultCode;

	ShieldFriendListener listener;
	private BaseResponse response;
	private AppPreferences userPrefs;
	FriendPojo friend;
	Context context;
	private int isShield;
	Handler handler;
	
	private String userId;
	private String mobile;
	private String cookie;
	private String appVersion;
	private String deviceId;

	public ShieldFriendTask(Context c, Handler handler, FriendPojo contacter, Boolean isShield) {
		this.friend = contacter;
		userId = contacter.getUserId();
		context = c;
		// Throws ClassCastException if the context does not implement ShieldFriendListener.
		listener = (ShieldFriendListener) c;
		this.handler = handler;
		userPrefs = new AppPreferences(c);
		response = new BaseResponse();
		// The Boolean is unboxed, so a null argument throws NullPointerException.
		if(isShield) {
			this.isShield = 1;
		} else {
			this.isShield = 0;
		}
	}
	
	public ShieldFriendTask(Fragment f, Handler handler, FriendPojo contacter, Boolean isShield) {
		this.friend = contacter;
		this.userId = contacter.getUserId();
		context = f.getActivity();
		listener = (ShieldFriendListener) f;
		this.handler = handler;
		userPrefs = new AppPreferences(context);
		response = new BaseResponse();
		if (isShield) {
			this.isShield = 1;
		} else {
			this.isShield = 0;
		}
	}
	
	@Override
	public void run() {
		loadDeviceInfo();
		String url = getShieldUrl();
		String[] params = new String[] { "ver", appVersion, "mobile", mobile,
				"ucookie", cookie, "did", deviceId,
				"user_id", userId, "isShield", String.valueOf(isShield)};
		String result = AppUtils.httpPostPairs(url, params);
		// An empty reply gives 35353, with the response object still in its initial state.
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
						// Missing data gives 32357 and a null response, so the listener must
						// accept null.
						postResult(resultCode, userId, null);
					} else {
						// A missing "expire" defaults to true and is reported as expired (35356);
						// "loginOther" below also defaults to true (32358). Only explicit false
						// for both gives 35350.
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
								// All data are fine, it means shield request success
								resultCode = 35350;
								postResult(resultCode, userId, response);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				resultCode = 32357;
				// Malformed JSON is reported like missing data: 32357 with a null response.
				postResult(resultCode, userId, null);
			}
		}
		
	}
	
	/**
	 * Parse user data need to pass in string
	 */
	private void loadDeviceInfo() {
		// If the version lookup throws, appVersion stays null and is sent as such.
		try {
			appVersion = String.valueOf(AppUtil
					.getAppVersion(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		deviceId = DeviceIdManager.loadDeviceId();
		mobile = userPrefs.getFullPhoneNumber();
		Map<String, String> userInfo = userPrefs.getUserInfo();
		// The cookie comes from the user info map under "userCookie".
		cookie = userInfo.get("userCookie");
	}
	
	private String getShieldUrl() {
		return "https://backend.example/api/user/shieldFriend";
	}

	/**
	 * Posts the result to the listener through the handler.
	 * 
	 * @param resultCode
	 *            Result code of the request
	 * @param response
	 *            Response including success/expire/login state
	 */
	
	private void postResult(int resultCode, String contacterId, BaseResponse response) {
		handler.post(new ShieldResultRunnable(this, resultCode, response));
	}
}
