/*
 * Receiver owned by FpMainActivity that opens its FigViewer for viewer-start broadcasts. The
 * message list and friend come from the intent's serializable extras. A viewer-end broadcast
 * matches but changes nothing, and other actions are ignored.
 */
package fm.huisheng.fig.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.WSImagePojo;

import java.util.List;

public class ViewerBroadcastReceiver extends BroadcastReceiver {
    final FpMainActivity activity;

    public ViewerBroadcastReceiver(FpMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("fm.fig.BROADCAST_VIEWER_START".equals(action)) {
            if (activity.figViewer != null) {
                // The extras must hold a List of WSImagePojo under "list" and a FriendPojo under
                // "friend". Other types fail the casts, and a missing extra reaches show as null.
                List<WSImagePojo> msgList = (List<WSImagePojo>) intent.getSerializableExtra("list");
                FriendPojo friend = (FriendPojo) intent.getSerializableExtra("friend");
                activity.figViewer.show(msgList, friend);
            }
        } else if ("fm.fig.BROADCAST_VIEWER_END".equals(action)) {
            if (activity.figViewer != null) {
            }
        }
    }
}
