/*
 * Static helpers for this app's process importance and its package version.
 */
package fm.huisheng.fig.common.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

import fm.huisheng.fig.MyApplication;

import java.util.List;

public class AppUtil {
	// 本应用进程不在前台时为真
	public static boolean isBackground() {
		Context context = MyApplication.getInstance();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// getRunningAppProcesses can return null; that case falls through and counts as
		// background.
		if (processes != null) {
			for (RunningAppProcessInfo process : processes) {
				if (process.processName.equals(context.getPackageName())) {
					// Any importance other than IMPORTANCE_FOREGROUND counts as background,
					// including a process that is only visible.
					return process.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		// Also reached when this package is not in the process list.
		return true;
	}

	/**
	 * Throws NameNotFoundException instead of returning a default.
	 */
	public static String getVersionName(Context context) throws NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	// 请求参数 ver 所用的版本号
	public static int getVersionCode(Context context) throws NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	/**
	 * Same value as getVersionCode; both names delegate to it.
	 */
	public static int getVersion(Context context) throws NameNotFoundException {
		return getVersionCode(context);
	}

	public static int getAppVersion(Context context) throws NameNotFoundException {
		return getVersionCode(context);
	}
}
