/*
 * Confirms the chosen face by hiding the viewer and broadcasting the cam-change-state action
 * locally, with from fixed at 1 and the chooser's current template attached.
 */
package fm.huisheng.fig.view;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

class ConfirmFaceClickListener implements View.OnClickListener {
    final FigChangeFaceViewer.ChangeFaceAdapter adapter;

    ConfirmFaceClickListener(FigChangeFaceViewer.ChangeFaceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        adapter.viewer.setVisibility(View.GONE);
        Intent i = new Intent("fm.fig.BROADCAST_CAM_CHANGE_STATE");

        i.putExtra("from",1);
        // The template is whichever one sits at the chooser's current type and index when the
        // click happens.
        i.putExtra("template",adapter.viewer.chooser.getCurrentTemplate());
        LocalBroadcastManager.getInstance(adapter.viewer.context).sendBroadcast(i);

    }
}
