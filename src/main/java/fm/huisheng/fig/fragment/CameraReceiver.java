/*
 * Receives broadcasts for CameraPreviewFragment. It closes the sliding menu using the "from"
 * extra. When a "template" extra is present, it stores that FaceTemplate on the fragment and
 * redraws the outline image.
 */
package fm.huisheng.fig.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fm.huisheng.fig.pojo.FaceTemplate;

class CameraReceiver extends BroadcastReceiver {
    final CameraPreviewFragment fragment;

    CameraReceiver(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "from" extra reads as 0, and that value is still passed to closeSlidingMenu.
        int from = intent.getIntExtra("from", 0);
        fragment.closeSlidingMenu(from);

        if (intent.hasExtra("template")) {
            // faceTemplate must be assigned before refreshOutlineImage runs so the redraw uses the
            // new template.
            fragment.faceTemplate = (FaceTemplate) intent.getSerializableExtra("template");
            fragment.refreshOutlineImage();
        }
    }
}
