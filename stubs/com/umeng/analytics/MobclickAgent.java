// Stand-in for com.umeng.analytics.MobclickAgent, the Umeng analytics SDK (no served package).
// Sends nothing anywhere: each call the app makes is only written to the log under "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context) {
		Log.v(TAG, "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.v(TAG, "onPause " + context);
	}

	public static void onPageStart(String page) {
		Log.v(TAG, "onPageStart " + page);
	}

	public static void onPageEnd(String page) {
		Log.v(TAG, "onPageEnd " + page);
	}

	public static void onEvent(Context context, String eventId) {
		Log.v(TAG, "onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		Log.v(TAG, "onEvent " + eventId + " " + attributes);
	}
}
