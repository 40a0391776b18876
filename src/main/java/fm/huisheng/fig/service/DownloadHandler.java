/*
 * Turns DownloadThread status messages into changes on DownloadService notifications. The
 * no-argument Handler constructor binds it to the looper of the thread that creates it. In each
 * message, arg1 is the download id and arg2 the percent.
 */
package fm.huisheng.fig.service;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

class DownloadHandler extends Handler {
	final DownloadService service;
	
	DownloadHandler(DownloadService service) {
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0: // progress update
			service.updateProgress(msg.arg1, msg.arg2);
			break;
		case 1: // download finished
			service.notificationManager.cancel(msg.arg1);
			service.notificationBuilders.remove(msg.arg1);
			// The service stops itself only once no tracked download builder remains.
			if (service.notificationBuilders.isEmpty()) {
				service.stopSelf();
			}
			break;
		case 2: { // download failed
			// A failure reuses the same notification id, replacing the progress notification with
			// a failure title and a prompt to check the network.
			NotificationCompat.Builder builder = service.notificationBuilders.get(msg.arg1);
			builder.setContentTitle("下载失败");
			builder.setContentText("请检查你的网络连接!");
			service.notificationManager.notify(msg.arg1, builder.build());
		}
			break;
		}
	}

};
