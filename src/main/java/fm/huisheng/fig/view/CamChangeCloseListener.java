/*
 * Hides the face-change viewer on click, then sends an in-process broadcast on the
 * cam-change-state action carrying the viewer's from value, so local receivers learn it was
 * closed.
 */
package fm.huisheng.fig.view;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

class CamChangeCloseListener implements View.OnClickListener {
    final FigChangeFaceViewer viewer;

    CamChangeCloseListener(FigChangeFaceViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        viewer.setVisibility(View.GONE);
        Intent i = new Intent("fm.fig.BROADCAST_CAM_CHANGE_STATE");
        i.putExtra("from",viewer.from);
        LocalBroadcastManager.getInstance(viewer.context).sendBroadcast(i);
    }
}
