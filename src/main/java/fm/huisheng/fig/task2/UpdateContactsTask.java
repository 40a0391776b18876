/*
 * An AsyncTask that sends a friend value and an isnew flag, taken from the two execute arguments,
 * and receives the backend's contact list. doInBackground performs the POST and the parsing and
 * returns a result code. onPostExecute then hands that code and the shared UpContactResponse to
 * the listener on the UI thread. Codes: 35350 is success; 35352 means an empty or unsuccessful
 * reply, or missing data; 35356 means expired; 32358 means logged in elsewhere; 32357 means
 * malformed JSON.
 */
package fm.huisheng.fig.task2;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.common.util.AppUtil;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.ContacterFigData;
import fm.huisheng.fig.pojo.response.UpContactResponse;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateContactsTask extends AsyncTask<String, Void, Integer>{

	private ContactUpdateListener listener;
	private UpContactResponse response;
	private AppPreferences userPrefs;
	Context context;
	
	private String isNew;
	private String friendId;
	private String mobile;
	private String cookie;
	private String appVersion;
	private String deviceId;
	private List<ContacterFigData> contacts;
	
	
	/**
	 * Preferences use the application context, while the version lookup uses the view's context;
	 * the view must implement ContactUpdateListener.
	 */
	public UpdateContactsTask(View v) {
		context = v.getContext();
		userPrefs = new AppPreferences(MyApplication.getInstance());
		listener = (ContactUpdateListener) v;
		response = new UpContactResponse();
	}
	
	public UpdateContactsTask(Context c) {
		context = c;
		userPrefs = new AppPreferences(c);
		// Throws ClassCastException if the context does not implement ContactUpdateListener.
		listener = (ContactUpdateListener) c;
		response = new UpContactResponse();
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		return doRequest(params);
	}

	@Override
	public void onPostExecute(Integer resultCode) {
		notifyResult(resultCode);
	}
	
	protected Integer doRequest(String... params){
		// A fresh list; it stays empty when the reply has no friend array.
		contacts = new ArrayList<ContacterFigData>();
		parseParams(params);
		String url = "https://backend.example/api/user/updateList";
		String[] postPairs = new String[] { "ver", appVersion, "friend", friendId, "mobile", mobile, "ucookie", cookie, "did", deviceId, "isnew", isNew };
		String result = AppUtils.httpPostPairs(url, postPairs);
		int resultCode;
		// An empty reply gives 35352 and leaves the response untouched.
		if(StringUtils2.isEmpty(result)) {
			resultCode = 35352;
		} else {
			try {
				JSONObject json = new JSONObject(result);
				// A missing "success" counts as false.
				if (!JsonUtil.getBoolean(json, "success", false)) {
					response.setSuccess(false);
					resultCode = 35352;
				} else {
					response.setSuccess(true); // Response success
					JSONObject data = JsonUtil.getJSONObject(json, "data", null);
					if (data == null) {
						resultCode = 35352;
					} else {
						// A missing "expire" defaults to true and is reported as expired;
						// "loginOther" below also defaults to true.
						boolean isTimeOut = JsonUtil.getBoolean(data, "expire", true);
						if (isTimeOut) {
							response.setExpire(isTimeOut);
							resultCode = 35356;
						} else {
							response.setExpire(isTimeOut);
							boolean isLoginOther = JsonUtil.getBoolean(data, "loginOther", true);
							if(isLoginOther) {
								response.setLoginOther(isLoginOther);
								resultCode = 32358;
							} else {
								response.setLoginOther(isLoginOther);
								
								JSONArray friend = JsonUtil.getJSONArray(data, "friend", null);
								// A missing friend array is still a success, with an empty contact
								// list.
								if(friend == null) {
									response.setContactFiger(contacts);
									resultCode = 35350;
								} else {
									// Each element maps id/a/n/p to id, avatar, name and phone. A
									// non-object element throws JSONException and gives 32357,
									// with the response still marked successful but no contact
									// list set.
									for (int i = 0; i < friend.length(); i++ ) {
										ContacterFigData contact = new ContacterFigData();
										JSONObject contactJson = friend.getJSONObject(i);
										contact.setId(JsonUtil.getString(contactJson, "id", null));
										contact.setAvatar(JsonUtil.getString(contactJson, "a", null));
										contact.setUserName(JsonUtil.getString(contactJson, "n", null));
										contact.setPhone(JsonUtil.getString(contactJson, "p", null));
										contacts.add(contact);
									}
									response.setContactFiger(contacts);
									resultCode = 35350;
								}
								
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// The response keeps whatever fields were set before the parse failed.
				resultCode = 32357;
			}
		}
		return resultCode;
		
	}
	
	/**
	 * Notify Result calls from onPostExecute to notify the main thread that the
	 * request has completed.
	 * 
	 * @param resultCode
	 *			Result code of the request
	 */
	public void notifyResult(Integer resultCode) {
		// The response is passed for every code, so the listener must check the code before
		// trusting its fields.
		listener.onContactsUpdated(resultCode, response);
	}
	
	/**
	 * Parse user data need to pass in string
	 * 
	 * @param params
	 */
	private void parseParams(String[] params) {
		// At least two arguments are required: the friend value first, then isnew. Fewer throws
		// ArrayIndexOutOfBoundsException in the background.
		friendId = params[0];
		isNew = params[1];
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
		cookie = userInfo.get("userCookie");
	}

}
