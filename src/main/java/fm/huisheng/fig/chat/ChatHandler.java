/*
 * Decides what happens to each incoming chat message and builds the status update that the
 * connection manager sends back. The sender is looked up in the friends table. A blocked sender's
 * message is not stored, and only its cuid is remembered. A known friend gets a refreshed
 * timestamp and relationship, and the message is saved. An unknown sender triggers a
 * DownloadStrangerInfoJob that carries the message. For non-blocked messages with a url, images
 * are preloaded on the UI thread and videos are queued in VideoCacheManager.
 */
package fm.huisheng.fig.chat;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.data.MessagePojoHandler;
import fm.huisheng.fig.task.DownloadStrangerInfoJob;
import fm.huisheng.fig.task2.VideoCacheManager;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.WSImagePojo;
import fm.huisheng.fig.pojo.WSStatusData;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.common.util.ObjectUtils;

import java.util.UUID;

public enum ChatHandler {
    INS;

    public WSStatusData handleIncomingMessage(Context appContext, WSImagePojo msg) {
        WSStatusData msgUpdate = null;
        // Null is returned here and whenever the database or its writable handle is missing;
        // parseResponse then sends no update and plays no sound.
        if (ObjectUtils.isNull(msg) || ObjectUtils.isNull(appContext)) {
            return msgUpdate;
        }
        int from = msg.getFrom();
        FigDatabase figSqliteUtil = FigDatabase.getInstance(appContext);
        if (figSqliteUtil == null) {
            Log.d("ChatHandler", "figSqliteUtil is null");
        } else {
            SQLiteDatabase db = figSqliteUtil.getWritable();
            if (db != null) {
                FriendPojo friendPojo = FriendDbHandler.INS.findByUserId(db, String.valueOf(from));
                // Recording the cuid as last received makes parseResponse's sound check match, so
                // no sound plays, yet the update built here still goes back to the server.
                if (friendPojo != null && friendPojo.getIsBlock()) {
                    AppPreferences ap = AppPreferences.getInstance(MyApplication.getInstance());
                    if (ap != null) {
                        ap.saveLastReceivedMsgCuid(msg.getCUid());
                    }
                    msgUpdate = new WSStatusData("update_status", msg.getCUid(),
                            UUID.randomUUID().toString(),
                            3,
                            AppUtils.currentTimeSeconds(),
                            msg.getFrom(),
                            msg.getTo());
                    return msgUpdate;
                } else {
                    // 以下处理逻辑是为了更新消息体中带的图片url缓存
                    if (!ObjectUtils.isNull(friendPojo)) {
                        friendPojo.setLastUpdate(AppUtils.currentTimeSeconds());
                        // 仅更新好友关系
                        int newStatus = friendPojo.getRelationship();
                        // Only relationship value 2 is rewritten, to 1; any other value is written
                        // back unchanged, e.g. 0 stays 0.
                        if (newStatus == 2) {
                            newStatus = 1;
                        }
                        FriendDbHandler.INS.insertOrUpdateWithRelationship(friendPojo, db, newStatus);
                        MessagePojoHandler.INS.saveMessage(msg, FigDatabase.getInstance(appContext).getWritable());
                    } else {
                        // With no friend row and a sender id of -1, no job is queued and the
                        // message is not saved on this path.
                        if (from != -1) {
                            DownloadStrangerInfoJob job = new DownloadStrangerInfoJob(String.valueOf(from), msg);
                            MyApplication.getInstance().getJobManager().addJob(job);
                        }
                    }
                    if (msg.getUrl() != null) {
                        if ("image".equals(msg.getMsgType())) {
                            // Image preloading is skipped when no activity is current, because the
                            // task needs an activity to run it on the UI thread.
                            if (MyApplication.getInstance().getCurrentActivity() != null) {
                                Activity ctx = MyApplication.getInstance().getCurrentActivity();
                                ctx.runOnUiThread(new CacheUrlTask(this, msg));
                            }
                        } else if ("video".equals(msg.getMsgType())) {
                            Log.d("ChatHandler", "video get");
                            VideoCacheManager.getInstance().addVideoAndStart(msg.getUrl());
                        }
                    }
                }

                // Same update as the blocked path, with a fresh random id and the current time in
                // seconds; it is built for every non-blocked message, whether or not the message
                // was saved.
                msgUpdate = new WSStatusData("update_status", msg.getCUid(),
                        UUID.randomUUID().toString(),
                        3,
                        AppUtils.currentTimeSeconds(),
                        msg.getFrom(),
                        msg.getTo());
            }
        }

        return msgUpdate;
    }
}
