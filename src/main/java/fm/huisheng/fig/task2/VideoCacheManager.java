/*
 * Keeps downloaded videos in a video folder under the app cache, each file named by the MD5 of its
 * URL. addVideoAndStart queues a download on one background thread, downloadVideo does the
 * blocking download, and getCachedPath checks whether the file already exists. Because
 * downloadVideo is synchronized on the single shared instance, a caller asking for a URL that is
 * being prefetched waits, then finds the finished file.
 */
package fm.huisheng.fig.task2;

import android.util.Log;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.util.DigestUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频缓存：收到的视频在后台预先下载，播放时优先使用本地文件
 */
public class VideoCacheManager {
	private static VideoCacheManager instance;

	/**
	 * One worker thread, so queued prefetches download one after another in call order.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final File cacheDir;

	private VideoCacheManager() {
		cacheDir = new File(MyApplication.getInstance().getCacheDir(), "video");
		cacheDir.mkdirs();
	}

	public static synchronized VideoCacheManager getInstance() {
		if (instance == null) {
			instance = new VideoCacheManager();
		}
		return instance;
	}

	private File cacheFile(String url) {
		return new File(cacheDir, DigestUtil.md5(url) + ".mp4");
	}

	/**
	 * 后台下载，不等待结果
	 */
	public void addVideoAndStart(final String url) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				downloadVideo(url);
			}
		});
	}

	/**
	 * @return 已缓存的本地路径，没有则为 null
	 */
	public String getCachedPath(String url) {
		File file = cacheFile(url);
		return file.exists() ? file.getAbsolutePath() : null;
	}

	/**
	 * 阻塞下载；同一时间只下载一个，正在预下载的视频下载完后直接返回缓存
	 * @return 本地路径，失败为 null
	 */
	public synchronized String downloadVideo(String url) {
		String cached = getCachedPath(url);
		if (cached != null) {
			return cached;
		}
		File file = cacheFile(url);
		// Data goes to a .tmp file and is renamed only after the whole body was written, so the
		// final name, which getCachedPath tests without locking, never points at a partial file.
		File temp = new File(file.getPath() + ".tmp");
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			FileOutputStream out = new FileOutputStream(temp);
			byte[] buffer = new byte[8 * 1024];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			if (temp.renameTo(file)) {
				return file.getAbsolutePath();
			}
		} catch (IOException e) {
			Log.d("VideoCacheManager", "download failed: " + url, e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Reached after an exception or a failed rename; the temp file is removed and null is
		// returned.
		temp.delete();
		return null;
	}
}
