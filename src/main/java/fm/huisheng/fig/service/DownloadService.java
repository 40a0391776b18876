/*
 * Each start command gets its own notification id, counting up from 1, and its own DownloadThread.
 * The builder for each id is kept in notificationBuilders, so updateProgress can redraw the same
 * notification with a new percentage.
 */
package fm.huisheng.fig.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import fm.huisheng.fig.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载 intent 中 "url" 指向的文件(保存为 "fileName")，在通知栏显示进度；全部下载完后停止
 */
public class DownloadService extends Service {

	DownloadHandler downloadHandler;
	NotificationManager notificationManager;
	Map<Integer, NotificationCompat.Builder> notificationBuilders = new HashMap<Integer, NotificationCompat.Builder>();
	private int nextId = 1;

	@Override
	public void onCreate() {
		super.onCreate();
		downloadHandler = new DownloadHandler(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With START_NOT_STICKY the system does not restart the service with a null intent, so
		// intent here always comes from a real start request.
		String url = intent.getStringExtra("url");
		String fileName = intent.getStringExtra("fileName");
		// Two downloads started one after the other get ids 1 and 2 and show as separate
		// notifications.
		int id = nextId++;
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(fileName)
				.setContentText("正在下载")
				.setProgress(100, 0, false);
		notificationBuilders.put(id, builder);
		notificationManager.notify(id, builder.build());
		new DownloadThread(this, url, id, fileName).start();
		return START_NOT_STICKY;
	}

	/**
	 * id must be one handed out by onStartCommand; a percent of 42 shows "正在下载 42%" with the bar
	 * at 42 of 100.
	 */
	void updateProgress(int id, int percent) {
		NotificationCompat.Builder builder = notificationBuilders.get(id);
		builder.setProgress(100, percent, false);
		builder.setContentText("正在下载 " + percent + "%");
		notificationManager.notify(id, builder.build());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
