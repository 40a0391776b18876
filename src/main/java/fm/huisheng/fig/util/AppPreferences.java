/*
 * Persists login session, device, notification and app-setting values in one private
 * SharedPreferences file named "AndroidFigPref". Every setter writes through one shared Editor and
 * commits synchronously before returning. getInstance builds one process-wide instance bound to
 * the first Context it receives. saveLogin records the user and a login timestamp, then points
 * DbConfig at a per-user database prefix built from the phone number. isLoginExpired and the
 * per-user contact flag both read values that saveLogin wrote.
 */
package fm.huisheng.fig.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.country.DbConfig;

import java.util.HashMap;

/**
 * storage common info for user preferences
 */
public class AppPreferences {

	public static boolean enabled = true;
	/**
	 * Assigned once by getInstance; every later getInstance call returns this object.
	 */
	public static AppPreferences instance;
	private Context context;
	private SharedPreferences prefs;
	/**
	 * One Editor is reused by every setter, and each setter's own commit writes all of its puts
	 * together.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * Filled by the first successful getAppVersionName call; it stays null after a lookup failure,
	 * so the next call tries again.
	 */
	private String cachedVersionName = null;

	private int prefsMode = Context.MODE_PRIVATE;

	public AppPreferences(Context context) {
		this.context = context;
		this.prefs = this.context.getSharedPreferences("AndroidFigPref",
				prefsMode);
		this.editor = prefs.edit();
	}

	/**
	 * The context argument only matters on the first call; later calls ignore it and return the
	 * existing instance.
	 */
	public static AppPreferences getInstance(Context context) {
		if (instance == null) {
			synchronized (AppPreferences.class) {
				if (instance == null) {
					instance = new AppPreferences(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Always sets IsLoggedIn to true, whatever the flag argument is; flag is stored under its own
	 * key.
	 */
	public void saveLogin(int userid, String phoneNumber, String phonePrefix,
			String username, String password, String userCookie,
			String userAvatar, boolean flag) {
		editor.putInt("userid", userid);
		editor.putBoolean("IsLoggedIn", true);
		editor.putString("phoneNumber", phoneNumber);
		editor.putString("phonePrefix", phonePrefix);
		editor.putString("username", username);
		editor.putString("password", password);
		editor.putString("userCookie", userCookie);
		editor.putString("userAvatar", userAvatar);
		editor.putBoolean("flag", flag);
		// Stored as int seconds from AppUtils.currentTimeSeconds(); isLoginExpired measures
		// against this value.
		editor.putInt("USER_LOGIN_EXPIRE", AppUtils.currentTimeSeconds());
		editor.commit();
		// Runs after commit so getFullPhoneNumber reads the new prefix and number: prefix "1" with
		// number "2025550100" sets the database prefix "12025550100_".
		DbConfig.setDbPrefix(getFullPhoneNumber() + "_");
	}

	public void saveUsername(String name) {
		editor.putString("username", name);
		editor.commit();
	}

	/**
	 * When no login was ever saved, before is 0, so the difference is the whole current time in
	 * seconds and the result is true. clearLogin does not reset this key.
	 */
	public boolean isLoginExpired(){
		int before = prefs.getInt("USER_LOGIN_EXPIRE", 0);
		// 86400*30 is 2592000 seconds.
		return (AppUtils.currentTimeSeconds() - before) > 86400*30 ;//30 days
	}

	/**
	 * All four keys are always present in the map; absent values map to null.
	 */
	public HashMap<String, String> getLoginSummary() {
		HashMap<String, String> loginSummary = new HashMap<String, String>();
		loginSummary.put("userCookie", prefs.getString("userCookie", null));
		loginSummary.put("phoneNumber", prefs.getString("phoneNumber", null));
		loginSummary.put("phonePrefix", prefs.getString("phonePrefix", null));
		loginSummary.put("username", prefs.getString("username", null));
		return loginSummary;
	}

	public int getUserId() {
		return prefs.getInt("userid", 0);
	}

	public void saveUserId(int userId) {
		editor.putInt("userid", userId);
		editor.commit();
	}

	public String getUserAvatar() {
		return prefs.getString("userAvatar", null);
	}

	public void saveUserAvatar(String userAvatar) {
		editor.putString("userAvatar", userAvatar);
		editor.commit();
	}

	public void saveUserCookie(String cookie) {
		editor.putString("userCookie", cookie);
		editor.commit();
	}

	/**
	 * Prefix "86" or no prefix returns the bare number; any other prefix is concatenated, e.g.
	 * "44" and "7700900000" give "447700900000". If both values are null, the result is null.
	 */
	public String getFullPhoneNumber() {
		String prefix = prefs.getString("phonePrefix", null);
		String number = prefs.getString("phoneNumber", null);
		if (prefix == null || "86".equals(prefix)) {
			return number;
		} else {
			return prefix + number;
		}
	}

	public String getUserCookie() {
		return prefs.getString("userCookie", null);
	}

	/**
	 * The user id comes back as a string, "0" when it was never saved or after clearLogin.
	 */
	public HashMap<String, String> getUserInfo() {
		HashMap<String, String> loginInfo = new HashMap<String, String>();
		loginInfo.put("userid", String.valueOf(prefs.getInt("userid", 0)));
		loginInfo.put("username", prefs.getString("username", null));
		loginInfo.put("password", prefs.getString("password", null));
		loginInfo.put("userAvatar", prefs.getString("userAvatar", null));
		loginInfo.put("phoneNumber", prefs.getString("phoneNumber", null));
		loginInfo.put("phonePrefix", prefs.getString("phonePrefix", null));
		loginInfo.put("userCookie", prefs.getString("userCookie", null));
		return loginInfo;
	}

	public boolean isLoggedIn() {
		return prefs.getBoolean("IsLoggedIn", false);
	}

	/**
	 * Leaves userCookie, deviceid, the login timestamp and all app settings as they were; only
	 * identity fields and IsLoggedIn are reset.
	 */
	public void clearLogin() {
		editor.putBoolean("IsLoggedIn", false);
		editor.putInt("userid", 0);
		editor.putString("username", null);
		editor.putString("password", null);
		editor.putString("userAvatar", null);
		editor.putString("phoneNumber", null);
		editor.putString("phonePrefix", null);
		editor.commit();
	}

	public String getDeviceId() {
		return prefs.getString("deviceid", null);
	}

	public void saveDeviceId(String deviceid) {
		editor.putString("deviceid", deviceid);
		editor.commit();
	}

	/**
	 * The key carries the current user id as a suffix, e.g. user 42 reads
	 * "is_newcontactuploaded42". When logged out, the suffix is "0".
	 */
	public boolean isContactUploaded() {
		return prefs.getBoolean("is_newcontactuploaded"
				+ getUserInfo().get("userid"), false);
	}

	public void setContactUploaded(boolean isContactUploaded) {
		editor.putBoolean("is_newcontactuploaded"
				+ getUserInfo().get("userid"), isContactUploaded);
		editor.commit();
	}

	public boolean isAcceptNotification() {
		// Defaults to true when never set.
		return prefs.getBoolean("is_accept_notification", true);
	}

	public void setAcceptNotification(boolean acceptNotification) {
		editor.putBoolean("is_accept_notification", acceptNotification);
		editor.commit();
	}

	public String getNotificationType() {
		return prefs.getString("notification_type",
				"notification_type_all");
	}

	public void saveNotificationType(String notificationType) {
		editor.putString("notification_type", notificationType);
		editor.commit();
	}

	/**
	 * Keys passed here share one namespace with every named key in this file, so the same string
	 * would overwrite that setting.
	 */
	public void saveFlag(String key, boolean flag) {
		editor.putBoolean(key, flag);
		editor.commit();
	}

	public boolean getFlag(String key) {
		// Unset keys read as false.
		return prefs.getBoolean(key, false);
	}

	public void setSoundEffect(boolean isSoundEffect) {
		editor.putBoolean("sound_effect", isSoundEffect);
		editor.commit();
	}

	public boolean isSoundEffect() {
		// Defaults to true when never set.
		return prefs.getBoolean("sound_effect", true);
	}

	public void savePushToken(String token) {
		editor.putString("push_token", token);
		editor.commit();
	}

	public String getPushToken() {
		return prefs.getString("push_token", null);
	}

	public void saveLastReceivedMsgCuid(String cuid) {
		editor.putString("LAST_RECEIVED_MSG_CUID", cuid);
		editor.commit();
	}

	public String getLastReceivedMsgCuid() {
		// Defaults to an empty string rather than null.
		return prefs.getString("LAST_RECEIVED_MSG_CUID", "");
	}

	/**
	 * Looks up the version through MyApplication's package manager, not the stored context;
	 * returns null if the package lookup fails.
	 */
	public String getAppVersionName() {
		if (cachedVersionName == null) {
			try {
				cachedVersionName = MyApplication
						.getInstance()
						.getPackageManager()
						.getPackageInfo(
								MyApplication.getInstance().getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				cachedVersionName = null;
				e.printStackTrace();
			}
		}
		return cachedVersionName;
	}
	public void saveDbNamePrefix(String prefix) {
		editor.putString("DB_NAME_PREFIX",prefix);
		editor.commit();
	}

	public String getDbNamePrefix() {
		// Defaults to an empty string when never saved.
		return prefs.getString("DB_NAME_PREFIX","");
	}

	public void setFirstRun(boolean first){
		editor.putBoolean("IS_FIRST",first);
		editor.commit();
	}

	public boolean isFirstRun(){
		// Defaults to false, so this is true only after setFirstRun(true).
		return prefs.getBoolean("IS_FIRST",false);
	}

	public void savePubChannel(String pubChannel){
		editor.putString("PUB_CHANNEL",pubChannel);
		editor.commit();
	}
	public String getPubChannel(){
		// Defaults to "site" when no channel was saved.
		return prefs.getString("PUB_CHANNEL","site");
	}
}
