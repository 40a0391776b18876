/*
 * TimerTask that FriendItemClickListener schedules after a single tap. It runs on the Timer's
 * thread, not the UI thread. It loads the messages from the tapped friend; if there are any, it
 * broadcasts them with the friend to start the viewer. Otherwise it posts NoPhotoToast to the UI
 * thread.
 */
package fm.huisheng.fig.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import fm.huisheng.fig.data.MessagePojoHandler;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.WSImagePojo;

import java.io.Serializable;
import java.util.List;
import java.util.TimerTask;

class OpenViewerTask extends TimerTask {
    final FriendItemClickListener outer;
    final int position;
    final FriendPojo friend;
    final View view;

    OpenViewerTask(FriendItemClickListener outer, int position, FriendPojo friend, View view) {
        super();
        this.outer = outer;
        this.position = position;
        this.friend = friend;
        this.view = view;
    }

    @Override
    public void run() {
        Log.d(MessageFragment.TAG, "messageListView.setOnItemClickListener position: " + this.position);
        List<WSImagePojo> msgs = MessagePojoHandler.INS.listMessagesFrom(this.outer.fragment.database, Integer.valueOf(this.friend.getUserId()));
        if (msgs != null && msgs.size() > 0) {
            // Records the row whose messages are being opened, before the broadcast goes out.
            this.outer.fragment.pendingPosition = this.position;
            Intent loadIntent = new Intent();
            loadIntent.setAction("fm.fig.BROADCAST_VIEWER_START");
            // The list is put in as Serializable, so the list that listMessagesFrom returns must
            // be a serializable implementation.
            loadIntent.putExtra("list", (Serializable) msgs);
            loadIntent.putExtra("friend", this.friend);
            // A local broadcast through the fragment's broadcastManager carrying the viewer-start
            // action.
            this.outer.fragment.broadcastManager.sendBroadcast(loadIntent);
        } else if (this.outer.fragment.context != null) {
            ((Activity) this.outer.fragment.context).runOnUiThread(new NoPhotoToast(this));
        }

    }
}
