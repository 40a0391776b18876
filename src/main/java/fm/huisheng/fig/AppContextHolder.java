/*
 * Gives code that has no Context of its own the application Context, read through the
 * MyApplication singleton.
 */
package fm.huisheng.fig;

import android.content.Context;

public class AppContextHolder {

	public static Context getAppContext() {
		return MyApplication.getInstance().getApplicationContext();
	}
}
