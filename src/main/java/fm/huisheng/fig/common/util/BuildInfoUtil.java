/*
 * Static helpers for a device description string and the screen size in pixels.
 */
package fm.huisheng.fig.common.util;

import android.content.Context;
import android.os.Build;

public class BuildInfoUtil {
	// 设备信息，如 "Xiaomi MI 4LTE Android 4.4.4"
	public static String getDeviceInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}

	// 屏幕宽度，单位像素
	public static int getScreenWidth(Context context) {
		// Read from the current DisplayMetrics, so width and height swap when the orientation
		// changes.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	// 屏幕高度，单位像素
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
