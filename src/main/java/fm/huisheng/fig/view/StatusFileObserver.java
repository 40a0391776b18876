/*
 * Watches a path and reacts only to CREATE events with a non-null name. When such an event arrives
 * while the viewer holds a message, it sends an update_status record over the chat connection with
 * that message's ids, a random UUID, the current seconds, the constant 7 and the local user id.
 */
package fm.huisheng.fig.view;

import android.os.FileObserver;
import android.util.Log;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.chat.ChatConnectionManager;
import fm.huisheng.fig.pojo.WSStatusData;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import java.util.UUID;

class StatusFileObserver extends FileObserver {
    final FigViewer viewer;

    public StatusFileObserver(FigViewer viewer, String path, int mask) {
        super(path, mask);
        this.viewer = viewer;
    }

    @Override
    public void onEvent(int event, String path) {
        // Masking with ALL_EVENTS drops flag bits above the event type, so comparisons see only the
        // event constant.
        Log.d("FigViewer", "onEvent : " + event + " path: " + path + " FinalEvent :" + (event&FileObserver.ALL_EVENTS));

        AppPreferences preferences = AppPreferences.getInstance(MyApplication.getInstance());

        // FileObserver passes a null path for events on the watched path itself, and those are
        // ignored here.
        if ((event & FileObserver.ALL_EVENTS) == FileObserver.CREATE && path != null) {

            if (viewer.currentMessage != null) {

                WSStatusData statusData = new WSStatusData("update_status", viewer.currentMessage.getCUid(), UUID.randomUUID().toString(), 7, AppUtils.currentTimeSeconds(), viewer.currentMessage.getFrom(), preferences.getUserId());
                ChatConnectionManager.instance.sendStatusUpdate(statusData);
            }

        }
    }

}
