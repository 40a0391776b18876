/*
 * File helpers that return a boolean instead of throwing.
 */
package fm.huisheng.fig.common.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
	// 创建目录（含上级目录），已存在或创建成功时返回 true
	public static boolean createDirectory(String path) {
		File dir = new File(path);
		// mkdirs returns false when the directory already exists, so isDirectory covers that case;
		// a path that names an existing file gives false.
		return dir.mkdirs() || dir.isDirectory();
	}

	// 复制文件，失败时只记录日志并返回 false
	public static boolean copyFile(String srcPath, String destPath) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(srcPath);
			// An existing destination file is overwritten.
			out = new FileOutputStream(destPath);
			byte[] buffer = new byte[8192];
			int len;
			// Copies in chunks of up to 8192 bytes; only the len bytes read are written, so a
			// 10000-byte file is written as 8192 + 1808.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return true;
		} catch (IOException e) {
			Log.e("FileUtil", "copy " + srcPath + " to " + destPath + " failed", e);
			return false;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
