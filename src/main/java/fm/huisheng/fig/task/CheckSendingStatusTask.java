/*
 * A timer task that sweeps the sending queue for entries still in status 0. Entries whose updated
 * time is more than 30 seconds old are marked status 2, and the rest are passed back to the queue
 * manager's dispatch. If any entry was marked, a failure sound plays and a local broadcast asks
 * for an alert. The running flag makes a run that starts while another sweep is in progress return
 * at once.
 */
package fm.huisheng.fig.task;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;
import fm.huisheng.fig.data.SendingQueueManager;
import fm.huisheng.fig.pojo.SendingQueueData;
import fm.huisheng.fig.util.SoundPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class CheckSendingStatusTask extends TimerTask {

	private  boolean running = false;
	public  CheckSendingStatusTask() {
		running = false;
	}
	@Override
	public void run() {
		if (running) {
			return;
		} else {
			Log.d("CheckSendingStatusTask", "CheckSendingStatusTask running");
			running = true;
			SendingQueueManager man = SendingQueueManager.getInstance();
			List<Integer> statuses = new ArrayList<Integer>();
			statuses.add(0);
			List<SendingQueueData> datas = man.listByStatus(statuses);
			// Seconds, not milliseconds, because getUpdatedTime is compared directly against this
			// value.
			long currentTimestamp = System.currentTimeMillis() / 1000;
			int fails = 0;
			for (SendingQueueData queueData : datas) {
				// 如果最大时间戳，与现在相差大于 30 秒的，将状态变更至失败
				if (currentTimestamp - queueData.getUpdatedTime() > 30) {
					ContentValues cv = new ContentValues();
					cv.put("status", 2);
					man.update(queueData.getId(), cv);
					fails ++;
				} else {
					man.dispatch(queueData);
				}
			}
			// One sound and one broadcast per sweep, however many entries failed.
			if (fails > 0) {
				SoundPlayer.getInstance().playSound(R.raw.send_failed);
				LocalBroadcastManager .getInstance(MyApplication.getInstance()).sendBroadcast(new Intent("fm.fig.BROADCAST_SHOW_ALERT"));
			}
			running = false;
		}

	}

}
