/*
 * A single-instance enum whose one lookup checks the mount state on every call, so its result can
 * change from one call to the next.
 */
package fm.huisheng.fig.common.util;

import android.content.Context;
import android.os.Environment;

import fm.huisheng.fig.MyApplication;

public enum StorageHelper {
	INS;

	// 外部存储已挂载时为其根目录，否则为应用的 files 目录
	public String getRootPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		Context context = MyApplication.getInstance();
		return context.getFilesDir().getAbsolutePath();
	}
}
