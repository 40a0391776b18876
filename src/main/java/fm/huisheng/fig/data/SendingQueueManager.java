/*
 * Keeps outgoing image and video messages in a sending_queue table and acts on each row according
 * to its status. dispatch re-uploads status 1 rows from their local file, sends status 2 rows over
 * the chat connection and sets them to 0, and resends status 0 rows. Creating the singleton starts
 * a daemon Timer that runs CheckSendingStatusTask every ten seconds. Rows are addressed either by
 * the row id that insert returns or by the message cuid, and listByStatus reads them back as
 * SendingQueueData objects.
 */
package fm.huisheng.fig.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.chat.ChatConnectionManager;
import fm.huisheng.fig.common.util.ListUtils;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.SendingQueueData;
import fm.huisheng.fig.pojo.WSImagePojo;
import fm.huisheng.fig.task.CheckSendingStatusTask;
import fm.huisheng.fig.task2.ImageUploadThread;
import fm.huisheng.fig.task2.SendMessageUpImageListener;
import fm.huisheng.fig.util.FigDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SendingQueueManager {

    /**
     * Created lazily on the first getInstance call, which also starts the periodic timer.
     */
    private static SendingQueueManager instance = null;

    private SendingQueueManager() {
        // 每 10 秒检查一次待确认的发送：30 秒未确认的转为失败，其余重发
        new Timer(true).schedule(new CheckSendingStatusTask(), 10000, 10000);
    }

    public static SendingQueueManager getInstance() {
        if (instance == null) {
            instance = new SendingQueueManager();
        }
        return instance;
    }

    /**
     * Both timestamps are seconds since the epoch taken when the row is added; for example, 12,345
     * ms becomes 12. The cuid comes from the parameter, not from data. The result is the new row
     * id from SQLiteDatabase.insert, or -1 if the insert fails.
     */
    public long insert(SendingQueueData data, String cuid) {
        SQLiteDatabase db = getWritableDatabase();
        String toIds = data.getToIds();
        long createdTime = System.currentTimeMillis() / 1000L;
        long updatedTime = System.currentTimeMillis() / 1000L;
        int status = data.getStatus();
        String url = data.getUrl();
        String localUrl = data.getLocalUrl();
        String toNames = data.getToNames();

        ContentValues cv = new ContentValues();
        cv.put("local_url", localUrl);
        cv.put("url", url);
        cv.put("updated_time", updatedTime);
        cv.put("created_time", createdTime);
        cv.put("to_ids", toIds);
        cv.put("status", status);
        cv.put("cuid", cuid);
        cv.put("to_names", toNames);
        cv.put("msg", data.getMsg());
        return db.insert("sending_queue", null, cv);
    }

    /**
     * Returns true regardless of how many rows update changed, so an unknown id goes unnoticed by
     * the caller.
     */
    public boolean update(long id, ContentValues cv) {
        SQLiteDatabase db = getWritableDatabase();
        db.update("sending_queue", cv, " id=? ", new String[]{String.valueOf(id)});
        return true;
    }

    /**
     * Builds the filter by joining the status numbers with commas, so [1, 2] becomes "status in
     * (1,2)". Rows come back oldest id first, and a null database gives an empty list.
     */
    public List<SendingQueueData> listByStatus(List<Integer> statusList) {
        SQLiteDatabase db = getReadableDatabase();
        List<SendingQueueData> datas = new ArrayList<SendingQueueData>();
        if (db == null) {
            return datas;
        }
        List<String> statuses = new ArrayList<String>();
        for(Integer status : statusList){
            statuses.add(String.valueOf(status));
        }
        Cursor c = db.query("sending_queue", null, " status in (" + ListUtils.join(statuses, ",") + ") ",
                null, null, null, " id asc ");
        while (c.moveToNext()) {
            long id = c.getLong(c.getColumnIndex("id"));
            String url = c.getString(c.getColumnIndex("url"));
            String localUrl = c.getString(c.getColumnIndex("local_url"));
            long createdTime = c.getLong(c.getColumnIndex("created_time"));
            long updatedTime = c.getLong(c.getColumnIndex("updated_time"));
            String toIds = c.getString(c.getColumnIndex("to_ids"));
            int status = c.getInt(c.getColumnIndex("status"));
            String msg = c.getString(c.getColumnIndex("msg"));
            String toNames = c.getString(c.getColumnIndex("to_names"));
            Log.d("SendingQueue", "getALL + id : " + id + ", localurl :" + localUrl + ", toIds :" + toIds + "with msg : " + msg);
            datas.add(new SendingQueueData(id, createdTime, updatedTime, toIds, msg, status, localUrl, url, toNames));
        }
        c.close();
        return datas;
    }


    /**
     * Returns true whether or not a row with this id existed.
     */
    public boolean removeById(long id) {
        Log.d("SendingQueue", "SendingQueue remove(id:" + id + ")");
        SQLiteDatabase db = getWritableDatabase();
        db.delete("sending_queue", " id=? ", new String[]{String.valueOf(id)});
        return true;
    }


    /**
     * Removes every queue row carrying this cuid and returns true whether or not any existed.
     */
    public boolean removeByCuid(String cuid) {
        Log.d("SendingQueue", "SendingQueue remove(cuid:" + cuid + ")");
        SQLiteDatabase db = getWritableDatabase();
        db.delete("sending_queue", " cuid=? ", new String[]{cuid});
        return true;
    }

    /**
     * Returns null only when FigDatabase.getInstance returns null; otherwise it returns that
     * helper's writable database.
     */
    private SQLiteDatabase getWritableDatabase() {
        if (FigDatabase.getInstance(MyApplication.getInstance()) == null) {
            return null;
        } else {
            return FigDatabase.getInstance(MyApplication.getInstance()).getWritable();
        }
    }

    private SQLiteDatabase getReadableDatabase() {
        if (FigDatabase.getInstance(MyApplication.getInstance()) == null) {
            return null;
        } else {
            return FigDatabase.getInstance(MyApplication.getInstance()).getReadable();
        }
    }

    public void dispatch(SendingQueueData data) {
        // Status 1: rebuilds the recipients from getToIdsList as FriendPojo objects with blank
        // names, uploads the local file again on a new thread, and deletes this queue row at once.
        if (data.getStatus() == 1) {
            List<FriendPojo> toIdsList = new ArrayList<FriendPojo>();
            for (String id : data.getToIdsList()) {
                FriendPojo friendPojo = new FriendPojo();
                friendPojo.setUserId(id);
                friendPojo.setUserName("");
                toIdsList.add(friendPojo);
            }
            // The failed row keeps the message's type and meta: a video goes up again as a video.
            WSImagePojo failed = data.getWSImagePojo();
            boolean video = "video".equals(failed.getMsgType());
            // A video row passes 2 to the listener and 29959 to the uploader; any other type
            // passes 0 and 29958.
            SendMessageUpImageListener listener = new SendMessageUpImageListener(toIdsList, data.getLocalUrl(), data.getToNames(), video ? 2 : 0, failed.getMeta());
            // new Handler() binds to the Looper of the calling thread, so this branch needs a
            // thread that has one.
            ImageUploadThread uploader = new ImageUploadThread(listener, video ? 29959 : 29958, data.getLocalUrl(), new Handler());
            uploader.start();
            removeById(data.getId());
        } else if (data.getStatus() == 2) {
            ChatConnectionManager.getInstance(MyApplication.getInstance()).sendImageMessage(data.getWSImagePojo());
            ContentValues updatecv = new ContentValues();
            updatecv.put("updated_time", System.currentTimeMillis() / 1000L);
            updatecv.put("status", 0);
            SendingQueueManager.getInstance().update(data.getId(), updatecv);
        } else if (data.getStatus() == 0) {
            ChatConnectionManager.getInstance(MyApplication.getInstance()).sendImageMessage(data.getWSImagePojo());
        }
    }

}
