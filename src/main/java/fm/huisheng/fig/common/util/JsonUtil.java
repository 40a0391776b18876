/*
 * Null-tolerant wrappers around org.json reads.
 */
package fm.huisheng.fig.common.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 读取 JSON 字段；json 为 null、字段缺失或类型不符时返回默认值
 */
public class JsonUtil {
	public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
		// optBoolean also accepts the strings "true" and "false", in any case.
		return json == null ? defaultValue : json.optBoolean(key, defaultValue);
	}

	public static int getInt(JSONObject json, String key, int defaultValue) {
		// optInt also converts numbers and numeric strings, truncating toward zero, so 3.9 or
		// "3.9" gives 3.
		return json == null ? defaultValue : json.optInt(key, defaultValue);
	}

	// 值为 JSON null 时也返回默认值
	public static String getString(JSONObject json, String key, String defaultValue) {
		// isNull is also true for a missing key; other values are turned into strings, so 5
		// becomes "5".
		return json == null || json.isNull(key) ? defaultValue : json.optString(key, defaultValue);
	}

	public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defaultValue) {
		// A value of any other type gives null here and therefore the default.
		JSONObject value = json == null ? null : json.optJSONObject(key);
		return value == null ? defaultValue : value;
	}

	public static JSONArray getJSONArray(JSONObject json, String key, JSONArray defaultValue) {
		// A value that is not an array gives null here and therefore the default.
		JSONArray value = json == null ? null : json.optJSONArray(key);
		return value == null ? defaultValue : value;
	}

	public static String optString(JSONObject json, String key, String defaultValue) {
		// Same as getString, under the org.json method name.
		return getString(json, key, defaultValue);
	}

	public static int optInt(JSONObject json, String key, int defaultValue) {
		return getInt(json, key, defaultValue);
	}
}
