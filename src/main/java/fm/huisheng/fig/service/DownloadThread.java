/*
 * Fetches a URL over HttpURLConnection on its own thread and writes the body to external storage,
 * or to the app files directory when external storage is not mounted. It reports progress,
 * completion and failure to the owning DownloadService by posting messages with what codes 0, 1
 * and 2 to its downloadHandler. After the copy, an .apk opens the package installer and a .ttf or
 * .ttc file sends a local broadcast. The context must be a DownloadService, because
 * sendStatusMessage casts it.
 */
package fm.huisheng.fig.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import fm.huisheng.fig.AppContextHolder;
import fm.huisheng.fig.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadThread extends Thread {
	/**
	 * Counter that throttles progress messages; it rises by one per message sent, and the loop
	 * below compares it with the current percent.
	 */
	private int progressSteps = 0;
	private String url;
	private Context context;
	private int downloadId;
	/**
	 * Read from the response once the stream is open; stays 0 before that, and getContentLength
	 * returns -1 when the length is unknown.
	 */
	private int contentLength = 0;
	private String fileName;

	public DownloadThread(Context context, String url, int downloadId, String fileName) {
		this.url = url;
		this.context = context;
		this.downloadId = downloadId;
		this.fileName = fileName;
	}

	/**
	 * Returns the text after the last slash; with no slash, lastIndexOf gives -1 and the whole
	 * string comes back.
	 */
	private String fileNameFromUrl(String strUrl) {
		int beginIndex = strUrl.lastIndexOf("/");
		return strUrl.substring(beginIndex + 1, strUrl.length());
	}

	@Override
	public void run() {
		super.run();
		Log.i("state", getState().name());

		long fileSize = this.download();

		// Completion is posted only when bytes arrived and at least the announced length was
		// reached; an unknown length of -1 lets any positive size pass.
		if (fileSize > 0 && fileSize >= this.contentLength) {
			sendStatusMessage(1, 0);
		}
	}

	public long download() {
		URL downloadUrl = null;
		FileOutputStream outStream = null;
		InputStream inputStream = null;
		HttpURLConnection connection = null;
		long downloadSize = 0;
		try {
			downloadUrl = new URL(this.url);
			connection = (HttpURLConnection) downloadUrl.openConnection();
			// setFollowRedirects is static, so it affects every HttpURLConnection created
			// afterwards in the process.
			HttpURLConnection.setFollowRedirects(true);
			inputStream = connection.getInputStream();
			String savePath = null;
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// SD卡可以使用时，将文件保存在SD卡上
				savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CrazyShot/Fig/";
				File dir = new File(savePath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				savePath += ("/" + fileName);
			} else {
				savePath = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/" + fileName;
			}
			File destFile = new File(savePath);
			Log.i("strurl", fileNameFromUrl(this.url));
			// FileOutputStream truncates any existing file with the same name.
			outStream = new FileOutputStream(destFile);
			this.contentLength = connection.getContentLength();
			byte[] bytes = new byte[4 * 1024];
			int readedLength = 0;
			// read returns -1 at end of stream, which ends the loop.
			while ((readedLength = inputStream.read(bytes)) > 0) {
				downloadSize += readedLength;
				outStream.write(bytes, 0, readedLength);
				// The product is computed as a long, so large sizes don't overflow int; for
				// example, 2048 of 8192 bytes gives 25, and an unknown length gives 0.
				int progress = contentLength > 0 ? (int) (100 * downloadSize / contentLength) : 0;
				// The first chunk always sends and sets the counter to 1. After that, a chunk
				// sends only if its percent exceeds the counter: 5% sends and sets it to 2, while
				// a later 2% is skipped.
				if (progressSteps != 0 && progress <= progressSteps) {
					continue;
				} else {
					progressSteps++;
				}
				Log.i("progress", "" + downloadSize + "--" + contentLength);
				sendStatusMessage(0, progress);
			}
			
			// The follow-up action depends on the extension of the caller's fileName, not on the
			// URL or the content type.
			if (fileName.endsWith(".apk")) {
				installApk(destFile);
			} else if (fileName.endsWith(".ttf") || fileName.endsWith(".ttc")) {
				notifyFontDownloaded();
			}
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// Both URL and I/O failures post code 2, so the handler shows the failure notification
			// for this download id.
			sendStatusMessage(2, 0);
		} catch (IOException e) {
			sendStatusMessage(2, 0);
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return downloadSize;
	}

	private void installApk(File destFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(destFile), "application/vnd.android.package-archive");
		// NEW_TASK is required because the activity is started from a Service context rather than
		// from an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	private void notifyFontDownloaded() {
		Intent broadcast = new Intent();
		// A local broadcast stays within this app process; receivers must register for this exact
		// action string.
		broadcast.setAction("fm.huisheng.hsnewapp.action.DOWNLOADED_FONT");
		LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(broadcast);
	}

	private void sendStatusMessage(int code, int progress) {
		// arg1 carries the download id so the handler can find that download's notification
		// builder; arg2 is 0 for the non-progress codes.
		Message message = new Message();
		message.what = code;
		message.arg1 = downloadId;
		message.arg2 = progress;
		((DownloadService) this.context).downloadHandler.sendMessage(message);
	}
}
