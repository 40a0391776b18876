/*
 * Prepares and runs uploads to Qiniu storage: generateKey picks an object key, fetchUploadToken
 * asks the app server for a token for that key, and uploadFile sends the local file with that
 * token and key. The upload result comes back through UploadCallback, which posts it to the
 * caller's Handler for an UploadListener. Calls must follow that order, because the token is
 * issued for a particular key. The token response and login data are fields of the single enum
 * instance, so concurrent callers share them.
 */
package fm.huisheng.fig.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;

import fm.huisheng.fig.AppContextHolder;
import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.common.util.AppUtil;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.pojo.response.QUptokenResponse;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public enum QiniuUploader {
	/**
	 * The single enum constant makes this a process-wide singleton, created the first time the
	 * class is used.
	 */
	INSTANCE;
	
	Context ctx = AppContextHolder.getAppContext();
	/**
	 * One response object is reused by every call, and each path sets only some of its fields, so
	 * callers must check success first and then expire and loginOther before reading the token.
	 */
	QUptokenResponse response;
	String domain = "http://images.example/";
	HashMap<String, String> session = new HashMap<String, String>();
	String finalPhone;		
	
	QiniuUploader() {
		response = new QUptokenResponse();
	}
	
	public String generateKey(int type) {
		switch (type) {
		case 29957:
			// This type code names the file by device id plus the current time in milliseconds;
			// the other codes, and any unknown code, use a random UUID.
			return "avatar/" + new AppPreferences(ctx).getDeviceId() + String.valueOf(System.currentTimeMillis()) + ".jpg";
		case 29958:
			// 随机key的方式来命名
			return "w/" + UUID.randomUUID().toString() + ".jpg";
		case 29959:
			return "v/" + UUID.randomUUID().toString() + ".mp4";
		default:
			return "w/" + UUID.randomUUID().toString() + ".jpg";
		}
	}
	
	// 获取凭证;
	// 请传入key字段
	public QUptokenResponse fetchUploadToken(String key) {
		// 每次按当前登录取, 注销后换了账号也不用旧的
		session = new AppPreferences(ctx).getLoginSummary();
		// Both values are reloaded on every call, so a different login since the last call is
		// picked up.
		finalPhone = new AppPreferences(ctx).getFullPhoneNumber();
		try {
			String url = "https://server.example/api/user/getUpToken";
			String resp = AppUtils.httpPostPairs(url, new String[] { "ver", String.valueOf(AppUtil.getVersion(ctx)), "mobile", finalPhone,
					"did", DeviceIdManager.loadDeviceId(), "key", key, "ucookie", session.get("userCookie") });
			// A null response from httpPostPairs makes parsing throw, which the catch blocks below
			// turn into success = false.
			JSONObject json = new JSONObject(resp);
			boolean success = JsonUtil.getBoolean(json, "success", false);
			if (!success) {
				response.setSuccess(false);
				return response;
			}
			response.setSuccess(true);
			JSONObject data = JsonUtil.getJSONObject(json, "data", null);
			String uptk = JsonUtil.getString(data, "upToken", null);
			// A missing expire flag defaults to true, so the token is used only when the server
			// says explicitly that it has not expired.
			boolean expire = JsonUtil.getBoolean(data, "expire", true);
			if (expire) {
				response.setExpire(true);
				return response;
			}
			response.setExpire(false);
			// loginOther also defaults to true when missing, so it too must be false explicitly
			// before the token is set.
			boolean loginOther = JsonUtil.getBoolean(data, "loginOther", true);
			if (loginOther) {
				response.setLoginOther(true);
				return response;
			}
			response.setLoginOther(false);
			response.setUpToken(uptk);
			return response;
		} catch (JSONException e) {
			e.printStackTrace();
			response.setSuccess(false);
			return response;
		} catch(Exception e){
			e.printStackTrace();
			response.setSuccess(false);
			return response;
		}
	}
	
	public void uploadFile(final Uri localFileUri, String token, String key, final Handler handler, final UploadListener listener) {
		PutExtra extra = new PutExtra();
		// The Qiniu library reports completion through UploadCallback, which forwards the result
		// to handler and then listener.
		IO.putFile(ctx, token, key, localFileUri, extra, new UploadCallback(this, handler, listener));
	}
}
