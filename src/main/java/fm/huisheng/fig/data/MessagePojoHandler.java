/*
 * Stores chat messages received as WSImagePojo objects in the message_pojo table of a SQLite
 * database and reads them back, keyed by the msg_id column that holds the pojo's CUid. Each write
 * method (saveMessage, deleteMessage, deleteMessagesByUser) ends by calling
 * notifyMessageCountChanged, so local listeners get one broadcast for the message count and one to
 * refresh the message list. Some methods take the database from the caller; others open it
 * themselves through FigDatabase on the application instance. getAllUnreadCount also reads
 * friend_pojo and depends on the logged-in user from AppPreferences.
 */
package fm.huisheng.fig.data;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.WSImagePojo;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-constant enum gives one process-wide handler, reached through INS.
 */
public enum MessagePojoHandler {
	INS;
	private MessagePojoHandler(){
		
	}
	/**
	 * Reassigned on every notifyMessageCountChanged call, so it stays null until the first change
	 * notification.
	 */
	LocalBroadcastManager mLocalBroadcastManager;
	
	/**
	 * Upserts one message. It returns 35354 without touching the table when the database or the
	 * message is missing, or when the CUid or URL is empty. Otherwise it inserts or updates the
	 * row and returns 35350. The text may be empty or null and is still stored.
	 */
	public int saveMessage(WSImagePojo messagePojo, SQLiteDatabase db){
		if (ObjectUtils.isEmpty(db) || ObjectUtils.isEmpty(messagePojo)){
			if (ObjectUtils.isEmpty(db)){
				Log.d("msgdebug", "db is empty");
				return 35354;
			}
			Log.d("msgdebug", "c is empty");
			return 35354;
		}
		Log.d("msgdebug", "from : " + messagePojo.getFrom() + "cuid : " + messagePojo.getCUid());
		String msgType = messagePojo.getMsgType();
		String text = messagePojo.getText();
		String msgId = messagePojo.getCUid();
		String msgUrl = messagePojo.getUrl();
		int msgFrom = messagePojo.getFrom();
		int msgTo = messagePojo.getTo();
		int msgExpire = messagePojo.getExpire();
		int msgTs = messagePojo.getTs();
		int msgMeta = messagePojo.getMeta();
		
		if ( StringUtils2.isEmpty(msgId) || StringUtils2.isEmpty(msgUrl)){
			return 35354;
		}
		ContentValues cv = new ContentValues();

		cv.put("msg_expire", msgExpire);
		cv.put("msg_from", msgFrom);
		cv.put("msg_to", msgTo);
		cv.put("msg_id", msgId);
		cv.put("msg_text", text);
		cv.put("msg_time", msgTs);
		cv.put("msg_type", msgType);
		cv.put("msg_url", msgUrl);
		cv.put("msg_meta", msgMeta);
		// findMessage only reports whether the id exists, so a known id updates every column of
		// its row instead of adding a second row with the same msg_id.
		if (ObjectUtils.isEmpty(findMessage(db, msgId))){
			Log.d("msgdebug", "insert value is" + cv.toString());
			db.insert("message_pojo", null, cv);
		}else{
			db.update("message_pojo", cv, "msg_id=?", new String[]{msgId});
		}
		// The broadcast goes out after both an insert and an update, even when the stored row did
		// not change.
		this.notifyMessageCountChanged();
		return 35350;
	}
	
	
	/**
	 * Deletes by msg_id only after checking that the row exists. It broadcasts and returns 35350
	 * whether or not a row was found, so the result does not tell a miss from a delete.
	 */
	public int deleteMessage(SQLiteDatabase db, String msgId){
		WSImagePojo messagePojo = findMessage(db, msgId);
		if (!ObjectUtils.isEmpty(messagePojo)){
			Log.d("MessagePojoHandler","delete " + msgId);
			db.delete("message_pojo", "msg_id=?", new String[]{msgId});
		}
		this.notifyMessageCountChanged();
		return 35350;
	}
	
	/**
	 * Removes every message whose msg_from matches the given text. It opens its own writable
	 * database instead of taking one from the caller and returns 35350 rather than a row count.
	 */
	public int deleteMessagesByUser(String msgFrom){
		FigDatabase dbHelper = FigDatabase.getInstance(MyApplication.getInstance());
		SQLiteDatabase db = dbHelper.getWritable();
		Log.d("MessagePojoHandler","delete user" + msgFrom);
		db.delete("message_pojo", "msg_from=?", new String[]{msgFrom});
		this.notifyMessageCountChanged();
		return 35350;
	}
	
	// Only tells whether a row with this id exists; the returned object's fields are not filled.
	public WSImagePojo findMessage(SQLiteDatabase db, String msgId){
		
		// A null database or an empty id gives null, the same result as a missing row.
		if (ObjectUtils.isEmpty(db) || StringUtils2.isEmpty(msgId)){
			return null;
		}
		WSImagePojo messagePojo = null;
		Cursor c = db.query("message_pojo", null, "msg_id=?", new String[]{msgId}, null, null, null);
		if (c != null){
			try {
				if (c.moveToNext()){
					messagePojo = new WSImagePojo();
				}
			} finally {
				c.close();
			}
		}
		return messagePojo;
	}
	
	/**
	 * Reads every row sent by one user into fully filled pojos; a null database gives an empty
	 * list rather than null.
	 */
	public List<WSImagePojo> listMessagesFrom(SQLiteDatabase db, int msgFrom){
		List<WSImagePojo> messagePojoList = new ArrayList<WSImagePojo>();
		if (ObjectUtils.isEmpty(db) ){
			return messagePojoList;
		}
		Cursor c = db.query("message_pojo", null, "msg_from=?", new String[]{String.valueOf(msgFrom)}, null, null, null);
		if (c != null){
			while(c.moveToNext()){
				WSImagePojo messagePojo = new WSImagePojo();
				// Columns are looked up by name, so each of the nine msg_ columns must exist in
				// the table; getColumnIndex returns -1 for a missing one.
				messagePojo.setCUid(c.getString(c.getColumnIndex("msg_id")));
				messagePojo.setFrom(c.getInt(c.getColumnIndex("msg_from")));
				messagePojo.setTo(c.getInt(c.getColumnIndex("msg_to")));
				messagePojo.setExpire(c.getInt(c.getColumnIndex("msg_expire")));
				messagePojo.setTs(c.getInt(c.getColumnIndex("msg_time")));
				messagePojo.setMsgType(c.getString(c.getColumnIndex("msg_type")));
				messagePojo.setUrl(c.getString(c.getColumnIndex("msg_url")));
				messagePojo.setText(c.getString(c.getColumnIndex("msg_text")));
				messagePojo.setMeta(c.getInt(c.getColumnIndex("msg_meta")));
				messagePojoList.add(messagePojo);
			}
		}
		c.close();
		return messagePojoList;
	}
	
	/**
	 * Counts the messages addressed to the logged-in user whose sender appears in friend_pojo with
	 * relationship 0 or 1. It returns 0 when nobody is logged in, when the user id is not
	 * positive, when no database is available, or when the query gives no row.
	 */
	public long getAllUnreadCount(){
		long total = 0;
		Log.d("msgdebug", "getAllUnreadCount");
		AppPreferences prefs = AppPreferences.getInstance(MyApplication.getInstance());
		if (prefs.isLoggedIn()){
			Log.d("msgdebug", "getAllUnreadCount isLogin");
			int userId = prefs.getUserId();
			if (userId > 0){
			    SQLiteDatabase db = FigDatabase.getInstance(MyApplication.getInstance()).getReadable();
			    if (!ObjectUtils.isEmpty(db)){
			    	// Example: for user 42 this counts rows with msg_to=42 whose msg_from is a
			    	// user_id in friend_pojo with relationship 0 or 1.
			    	String query = "select count(*) from message_pojo where msg_to=" + userId + " and msg_from in (select user_id from friend_pojo where relationship in (0, 1))" ;
			    	Cursor c = db.rawQuery(query	, null);
			    	Log.d("SQL", query);
			    	if (c.moveToFirst()){
			    		total = c.getLong(0);
			    		c.close();
			    		Log.d("SQL", "get value is " + total);
			    	}
			    }
			}
			
		}else{
			Log.d("msgdebug", "getAllUnreadCount is not Login");
		}
		return total;
	}
	
	/**
	 * Takes the sender ids as one comma-separated string placed as-is inside an IN list; for
	 * example, "3,7" selects rows with msg_from 3 or 7. An empty string or a failing query gives
	 * an empty list. A missing database or a null cursor gives null.
	 */
	public List<WSImagePojo> listMessagesFromIds(String msgFroms){
		List<WSImagePojo> messagePojoList = null;
	    SQLiteDatabase db = FigDatabase.getInstance(MyApplication.getInstance()).getReadable();
	    if (ObjectUtils.isEmpty(db)){
	    	return messagePojoList;
	    }
		try{
			if (StringUtils2.isEmpty(msgFroms)){
				messagePojoList = new ArrayList<WSImagePojo>();
				return messagePojoList;
			}
			String sql = "select * from message_pojo where msg_from  in (" + msgFroms + ")";
			Cursor c = db.rawQuery(sql, null);
			if (c!= null){
				messagePojoList = new ArrayList<WSImagePojo>();
				while(c.moveToNext()){
					WSImagePojo messagePojo = new WSImagePojo();
					messagePojo.setCUid(c.getString(c.getColumnIndex("msg_id")));
					messagePojo.setFrom(c.getInt(c.getColumnIndex("msg_from")));
					messagePojo.setTo(c.getInt(c.getColumnIndex("msg_to")));
					messagePojo.setExpire(c.getInt(c.getColumnIndex("msg_expire")));
					messagePojo.setTs(c.getInt(c.getColumnIndex("msg_time")));
					messagePojo.setMsgType(c.getString(c.getColumnIndex("msg_type")));
					messagePojo.setUrl(c.getString(c.getColumnIndex("msg_url")));
					messagePojo.setText(c.getString(c.getColumnIndex("msg_text")));
					messagePojo.setMeta(c.getInt(c.getColumnIndex("msg_meta")));
					Log.d("msgdebug", "cuid:" + messagePojo.getCUid() + " from" + messagePojo.getFrom() + " to" + messagePojo.getTo());
					messagePojoList.add(messagePojo);
				}
				c.close();
			}
		} catch (Exception e) {
			// Any failure while querying or reading, such as a malformed id list, drops the rows
			// read so far and returns an empty list.
			e.printStackTrace();
			messagePojoList = new ArrayList<WSImagePojo>();
		}
		return messagePojoList;
	}
	
	/**
	 * Sends MESSAGE_COUNT before REFRESH_MESSAGE_LIST, both without extras, through
	 * LocalBroadcastManager, so only receivers registered in this process see them.
	 */
	public void notifyMessageCountChanged(){
		Log.d("msgdebug", "onUpdateMessageCount");
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());
		Intent messageCountMessage = new Intent("fm.fig.MESSAGE_COUNT");
		mLocalBroadcastManager.sendBroadcast(messageCountMessage);
		Intent refreshMessageListMessage = new Intent("fm.fig.REFRESH_MESSAGE_LIST");
		mLocalBroadcastManager.sendBroadcast(refreshMessageListMessage);
	}

}
