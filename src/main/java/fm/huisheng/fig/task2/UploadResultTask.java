/*
 * An AsyncTask that acts on one upload result for a SendMessageUpImageListener, off the UI thread.
 * Code 35350 sends the uploaded URL to every recipient. Any other code stores a single status-1
 * queue record holding the local source, plays the failure sound, broadcasts the alert action and
 * logs a send-failure analytics event.
 */
package fm.huisheng.fig.task2;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;
import fm.huisheng.fig.data.SendingQueueManager;
import fm.huisheng.fig.pojo.SendingQueueData;
import fm.huisheng.fig.pojo.WSImagePojo;
import fm.huisheng.fig.util.SoundPlayer;

import java.util.HashMap;
import java.util.Map;

class UploadResultTask extends BaseAsyncTask {
	final SendMessageUpImageListener owner;
	final int code;
	final String url;

	UploadResultTask(SendMessageUpImageListener owner, int code, String url) {
		this.owner = owner;
		this.code = code;
		this.url = url;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return handleResult(params);
	}

	protected Void handleResult(Object... params) {
		switch (code) {
		case 35350:
			Log.d(owner.tag, url);
			// Sends one message per friend and records each in the sending queue with status 0.
			owner.sendToWSServer(url);
			break;
		default:
			Log.d(owner.tag, "如果上传发送失败，插入重发队列, 这里的url是本地url " + url);
            WSImagePojo data = owner
                    .createImagePojo(owner.sourceId, -1);
            // Status 1 keeps this record out of CheckSendingStatusTask's status-0 sweep; the
            // uploaded URL is null since nothing was uploaded.
            SendingQueueData queueData = SendingQueueData
                    .create(owner.userIds, data,
                            1,
                            owner.sourceId,
                            null,
                            owner.displayName);
            SendingQueueManager.getInstance().insert(queueData,
                    data.getCUid()); // 插入到数据库
            SoundPlayer.getInstance().playSound(R.raw.send_failed);
            LocalBroadcastManager.getInstance(MyApplication.getInstance())
                    .sendBroadcast(new Intent("fm.fig.BROADCAST_SHOW_ALERT"));
            Map<String, String> event = new HashMap<String, String>();
            event.put("失败原因", "上传七牛失败");
            // The event map records the failure reason as an upload failure.
            MobclickAgent.onEvent(MyApplication.getInstance(), "kEventSendFail", event);
            break;
		}
		return null;
	}
}
