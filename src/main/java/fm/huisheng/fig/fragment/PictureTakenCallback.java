/*
 * Each taken picture gets a fresh PhotoProcessTask, since an AsyncTask runs only once. When the
 * second tip is showing, it is hidden first.
 */
package fm.huisheng.fig.fragment;

import android.hardware.Camera;

/*
 * Receives the taken photo bytes and forwards them to PhotoProcessTask.
 */
class PictureTakenCallback implements Camera.PictureCallback {
    final CameraPreviewFragment fragment;

    PictureTakenCallback(CameraPreviewFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if (this.fragment.tipStep == 2) {
            this.fragment.hideTip();
        }
        PhotoProcessTask task = new PhotoProcessTask(this.fragment);
        task.start(data);
    }
}
