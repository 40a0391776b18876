/*
 * Upload listener for sending one image or video to a list of friends. Each upload result is
 * handed to an UploadResultTask on the parallel pool. On success that task calls sendToWSServer.
 * For every friend, sendToWSServer builds a message with createImagePojo, records it in the
 * sending queue with status 0 and sends it over the chat connection. The user id list and display
 * name are computed once, in the constructor, and go into the queue records.
 */
package fm.huisheng.fig.task2;

import android.util.Log;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.chat.ChatConnectionManager;
import fm.huisheng.fig.common.util.ListUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.data.SendingQueueManager;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.SendingQueueData;
import fm.huisheng.fig.pojo.WSImagePojo;
import fm.huisheng.fig.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SendMessageUpImageListener implements UploadResultListener {

	String tag = "FigSendMessageUpImagelistener";
	String sourceId;
	List<String> userIds;
	private List<FriendPojo> friends;
	String displayName;
	private int meta;
	private int mediaType;
    
	
	
	public SendMessageUpImageListener(List<FriendPojo> friends, String sourceId, int type, int meta) {
		this.friends = friends;
		this.sourceId = sourceId;
		this.mediaType = type;
		this.meta = meta;
		userIds = new ArrayList<String>();
		List<String> names = new ArrayList<String>();
		int i = 0;
		for (FriendPojo friend : friends) {
			userIds.add(friend.getUserId());
			i ++;
			// Only the first two names are kept for the display name.
			if (i <= 2 ) names.add(friend.getUserName());
		}
			
		// Example: [A] gives "A", [A,B] gives "A,B", and [A,B,C] gives "A,B等"; an empty list gives
		// "".
		if (i == 1) {
			displayName = names.get(0);
		} else if(i == 2) {
			displayName = ListUtils.join(names, ",");
		} else if (i > 2) {
			displayName = ListUtils.join(names, ",") + "等";
		} else {
			displayName = "";
		}
	}

	

	/**
	 * Same setup, but the caller supplies the display name instead of it being built from the
	 * friends.
	 */
	public SendMessageUpImageListener(List<FriendPojo> friends, String sourceId,  String displayName, int type, int meta) {
		this.friends = friends;
		this.sourceId = sourceId;
		this.mediaType = type;
		this.meta = meta;
		userIds = new ArrayList<String>();
		for (FriendPojo friend : friends) {
			userIds.add(friend.getUserId());
		}
		this.displayName = displayName;
	}


	@Override
    public void onUploadResult(int resultCode, String url) {
		// The argument is only there to satisfy executeParallel; UploadResultTask does not read
		// it.
		new UploadResultTask(this, resultCode, url).executeParallel(new Object());
	}

	final void sendToWSServer(String qiniuUrl) {
		Log.d(tag, "sendToWSServer()");
		for (int i = 0; i < friends.size(); i++) {
			FriendPojo friend = friends.get(i); 
			// Integer.valueOf throws NumberFormatException if a friend id is not numeric, which
			// stops sending to the remaining friends.
			WSImagePojo data = createImagePojo(qiniuUrl, Integer.valueOf(friend.getUserId()));
			String userName = friend.getUserName();
			if (StringUtils2.isBlank(userName)) {
				// A blank name falls back to the name stored locally for that id.
				userName = FriendDbHandler.INS.getUserNameById(friend.getUserId());
			}
			// Status 0 is the state CheckSendingStatusTask polls: after 30 seconds without an
			// update, the entry is marked failed.
			SendingQueueData queueData = SendingQueueData.create(userIds, data, 0, sourceId, qiniuUrl, userName);					 
			// Inserted before sending, so the queue holds the message even if the send does not go
			// through.
			SendingQueueManager.getInstance().insert(queueData, data.getCUid()); // 插入到数据库
			ChatConnectionManager.getInstance(MyApplication.getInstance()).sendImageMessage(data);
			Log.d(tag, "send image data success " + i);
			FriendDbHandler.INS.updateLastUpdateTime(friend.getUserId());
		}
	}

	public WSImagePojo createImagePojo(String url, int targetId) {
		WSImagePojo data = new WSImagePojo();
		data.setCUid(UUID.randomUUID().toString());
		data.setExpire(8);
		data.setFrom(AppPreferences.getInstance(MyApplication.getInstance())
				.getUserId());
		data.setTo(targetId); // 此处应该指定的是收方ID
		data.setUrl(url);
		data.setMeta(meta);
		data.setV(1);
		// mediaType 2 means video; any other value is sent as an image.
		if (mediaType == 2) {
			data.setMsgType("video");
		} else {
			data.setMsgType("image");
		}
		data.setAction("send_msg");
		// Timestamp in whole seconds.
		data.setTs((int) (System.currentTimeMillis() / 1000));
		return data;
	}

}
