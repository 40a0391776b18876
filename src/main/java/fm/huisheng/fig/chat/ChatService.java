/*
 * Background service that keeps the chat connection alive. Creating it initialises the connection
 * manager and registers a connectivity receiver; every start, whether from startPollingService or
 * the repeating alarm, runs a StatusCheckThread.
 */
package fm.huisheng.fig.chat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import fm.huisheng.fig.MyApplication;

public class ChatService extends Service {
	private static int pollIntervalSeconds = 30;
	private static PendingIntent pollingIntent = null;
	private BroadcastReceiver networkReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("ChatService", "onCreate");
		ChatConnectionManager.getInstance(getApplicationContext());

		// 注册网络状态改变时，就连到服务器上
		networkReceiver = new NetworkStateReceiver(this);
		// Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
		// long as the service instance.
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.d("ChatService", "onStart");
		new StatusCheckThread(this).start();
		// 检查链接状态
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Service:onDestroy");
		unregisterReceiver(networkReceiver);
	}

	// 开启轮训服务
	public static void startPollingService() {
		Log.d("ChatService", "startPollingService");
		AlarmManager am = (AlarmManager) MyApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
		if (pollingIntent == null) {
			Intent intent = new Intent(MyApplication.getInstance(), ChatService.class);
			intent.setAction("fm.huisheng.fig.ChatService");
			// Built once and cached in the static field so stopPollingService can cancel the same
			// alarm; FLAG_UPDATE_CURRENT reuses a matching pending intent.
			pollingIntent = PendingIntent.getService(MyApplication.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		// 开始轮训任务，30s检查一次
		am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), pollIntervalSeconds * 1000, pollingIntent);
		// The alarm fires first at the current elapsed time, then every 30 * 1000 = 30000 ms
		// without waking a sleeping device; this explicit start runs a check right away.
		MyApplication.getInstance().startService(new Intent(MyApplication.getInstance(), ChatService.class));
	}

	// 停止轮询服务
	public static void stopPollingService() {
		Log.d("ChatService", "stopPollingService");
		if (pollingIntent != null) {
			AlarmManager am = (AlarmManager) MyApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
			am.cancel(pollingIntent);
			// Cleared so the next startPollingService builds a fresh pending intent.
			pollingIntent = null;
		}
	}
}
