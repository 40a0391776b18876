/*
 * Sends a follow request on its own thread and reports back by posting a FollowResultRunnable to
 * the given handler, one result code per exit path. The constructor casts the context, so the
 * context must implement FollowFriendListener. The response object and contacter are shared with
 * the posted runnable, so whatever run sets before postResult is what the listener sees.
 */
package fm.huisheng.fig.task2;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.response.FollowFriendResponse;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowFriendThread extends Thread{

	FollowFriendListener listener;
	private FollowFriendResponse response;
	private AppPreferences userPrefs;
	ContacterPojo contacter;
	Handler handler;

	public FollowFriendThread(Context c, Handler handler, ContacterPojo contacter) {
		this.contacter = contacter;
		listener = (FollowFriendListener) c;
		this.handler = handler;
		userPrefs = new AppPreferences(c);
		response = new FollowFriendResponse();
	}

	@Override
	public void run() {
		String[] params = new String[] { "ver", userPrefs.getAppVersionName(),
				"mobile", userPrefs.getFullPhoneNumber(),
				"ucookie", userPrefs.getUserInfo().get("userCookie"),
				"did", DeviceIdManager.loadDeviceId(),
				"follow_id", contacter.getUserId() };
		String result = AppUtils.httpPostPairs(getFollowUrl(), params);
		// An empty or null reply is reported as 35353 without being parsed.
		if (StringUtils2.isEmpty(result)) {
			postResult(35353);
			return;
		}
		Log.d("FollowFriendThread", result);
		try {
			JSONObject json = new JSONObject(result);
			if (!JsonUtil.getBoolean(json, "success", false)) {
				response.setSuccess(false);
				postResult(35352);
				return;
			}
			JSONObject data = JsonUtil.getJSONObject(json, "data", null);
			if (data == null) {
				postResult(32357);
				return;
			}
			// expire and loginOther default to true when missing, so an incomplete data object
			// stops with 35356 or 32358 and never reaches success.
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
			// 关注成功：用后台返回的昵称和头像更新联系人
			JSONObject user = JsonUtil.getJSONObject(data, "data", null);
			if (user != null) {
				// When "n" or "a" is missing, the contacter keeps its current value.
				contacter.setUserName(JsonUtil.getString(user, "n", contacter.getUserName()));
				contacter.setAvatar(JsonUtil.getString(user, "a", contacter.getAvatar()));
			}
			response.setSuccess(true);
			postResult(35350);
		} catch (JSONException e) {
			e.printStackTrace();
			postResult(32357);
		}
	}

	private String getFollowUrl() {
		return "https://app-backend.example/api/user/followFriend";
	}

	private void postResult(int resultCode) {
		handler.post(new FollowResultRunnable(this, resultCode, response));
	}
}
