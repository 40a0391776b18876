/*
 * Loads queued send items on a background thread and updates the camera fragment on the UI thread.
 * loadQueue asks for items with status 2 or 1; showQueue shows the resend icon when any exist and
 * hides it otherwise. It then stores the list on the fragment. doInBackground and onPostExecute
 * only delegate to these two methods.
 */
package fm.huisheng.fig.fragment;

import android.view.View;

import fm.huisheng.fig.data.SendingQueueManager;
import fm.huisheng.fig.pojo.SendingQueueData;
import fm.huisheng.fig.task2.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

/*
 * Load pending sending queue and show the resend icon when has data.
 */
class LoadQueueTask extends BaseAsyncTask {
    final CameraPreviewFragment fragment;

    LoadQueueTask(CameraPreviewFragment frag) {
        this.fragment = frag;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadQueue(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showQueue((List<SendingQueueData>) result);
    }

    protected List<SendingQueueData> loadQueue(Object... params) {
        // Both statuses go to listByStatus in a single list, giving one combined result.
        List<Integer> pendingStatuses = new ArrayList<>();
        pendingStatuses.add(2);
        pendingStatuses.add(1);
        return SendingQueueManager.getInstance().listByStatus(pendingStatuses);
    }

    protected void showQueue(List<SendingQueueData> queue) {
        // Null and empty results both hide the icon; when the icon view is null, only the field
        // below is updated.
        if (queue != null && queue.size() > 0) {
            if (this.fragment.resendIcon != null) {
                this.fragment.resendIcon.setVisibility(View.VISIBLE);
            }
        } else if (this.fragment.resendIcon != null) {
            this.fragment.resendIcon.setVisibility(View.GONE);
        }
        // Stored even when null or empty, so pendingQueue always holds the latest load.
        this.fragment.pendingQueue = queue;
    }
}
