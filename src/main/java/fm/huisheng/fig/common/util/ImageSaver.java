/*
 * Writes bitmaps to files, choosing the format from the path.
 */
package fm.huisheng.fig.common.util;

import android.graphics.Bitmap;
import android.util.Log;

import fm.huisheng.fig.util.AppUtils;

import java.io.FileOutputStream;
import java.io.IOException;

public enum ImageSaver {
	INS;

	// 按路径后缀存为 PNG 或 JPEG，quality 为 0 到 100；成功时返回 true
	public boolean save(Bitmap bitmap, String path, int quality) {
		// Case-insensitive, so ".PNG" also selects PNG; every other suffix, such as ".webp", is
		// written as JPEG.
		Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream out = null;
		try {
			// A path that cannot be opened throws FileNotFoundException, an IOException, which is
			// logged and returns false.
			out = new FileOutputStream(path);
			// Returns compress's own success flag; quality has no effect on PNG.
			return bitmap.compress(format, quality, out);
		} catch (IOException e) {
			Log.e("ImageSaver", "save " + path + " failed", e);
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 以 name 为文件名存到 Fig 目录下，如 getFigDirectory() + name + ".jpg"
	public boolean saveBitmap(Bitmap bitmap, String name) {
		// Always writes JPEG at full quality, since the suffix is fixed to ".jpg".
		return save(bitmap, AppUtils.getFigDirectory() + name + ".jpg", 100);
	}
}
