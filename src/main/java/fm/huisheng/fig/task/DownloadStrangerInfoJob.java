/*
 * A persistent job-queue job that looks a user up by id on the backend and stores the first hit as
 * a friend record with relationship value 1. It then saves the message it was created with. The
 * job needs network, survives restarts and belongs to the "DownloadStrangerJob" group, which the
 * library runs one job at a time. Any failure throws so the job is run again, up to 10 times,
 * including an unsuccessful reply.
 */
package fm.huisheng.fig.task;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.data.MessagePojoHandler;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.WSImagePojo;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.FigDatabase;

import org.json.JSONObject;

/**
 *         获取陌生人信息Job
 * 
 */
public class DownloadStrangerInfoJob extends Job {

	public static final String TAG = "DownloadStrangerInfoJob";

	private static final long serialVersionUID = 5908308957382853269L;
	String userId = null;
	WSImagePojo data = null;

	public DownloadStrangerInfoJob(String userId, WSImagePojo data) {
		// 10 is the job priority passed to Params.
		super(new Params(10).requireNetwork()
				.persist().groupBy("DownloadStrangerJob"));
		this.userId = userId;
		this.data = data;
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() throws Exception {
		AppPreferences userPrefs = AppPreferences.getInstance(MyApplication
				.getInstance());
		// Alternating key/value pairs for the POST form; the searched id goes under "key".
		String[] params = new String[] { "ver", userPrefs.getAppVersionName(),
				"key", userId, "mobile", userPrefs.getFullPhoneNumber(),
				"ucookie", userPrefs.getUserCookie(), "did",
				DeviceIdManager.loadDeviceId() };
		String url = "https://backend.example/api/user/search";
		String result = AppUtils.httpPostPairs(url, params);
		// A reply that is not a JSON object throws here and leads to a retry.
		JSONObject json = new JSONObject(result);
		
		if (json != null && json.has("success") && json.getBoolean("success")) {
			FriendPojo friend = new FriendPojo();
			// Only the first element of data.data is used; an empty array throws JSONException,
			// which also leads to a retry.
			JSONObject jsonObj = json.getJSONObject("data").getJSONArray("data")
					.getJSONObject(0);
			friend.setUserId(JsonUtil.getString(jsonObj, "id", null));
			friend.setAvatar(JsonUtil.getString(jsonObj, "a", null));
			friend.setUserName(JsonUtil.getString(jsonObj, "n", null));
			friend.setPhone(JsonUtil.getString(jsonObj, "p", null));
			// Stored as whole seconds in an int.
			friend.setLastUpdate((int) (System.currentTimeMillis() / 1000));
			SQLiteDatabase writableDB = FigDatabase.getInstance(
					MyApplication.getInstance()).getWritable();
			// 将获取到的用户信息保存
			Log.d(TAG, "insert a stargenr: "+ friend.getUserName());
			// The friend is written before the message, so the message is saved after its sender
			// exists locally.
			FriendDbHandler.INS.insertOrUpdateWithRelationship(friend, writableDB,
					1);
			Log.d(TAG, "准备保存消息信息");
			// 将消息保存
			MessagePojoHandler.INS.saveMessage(data, FigDatabase.getInstance(MyApplication.getInstance()).getWritable());

		} else {
			throw new Exception("获取信息失败");
		}
	}

	@Override
	protected void onCancel() {
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		// Every throwable reruns the job until the retry limit is reached.
		return true;
	}

	@Override
	protected int getRetryLimit() {
		return 10;
	}
}
