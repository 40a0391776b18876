package fm.huisheng.fig.data;

import android.graphics.Bitmap;

import fm.huisheng.fig.common.util.ImageSaver;

/**
 * Saves a loaded bitmap through ImageSaver under the listener's imageSendId. It performs no
 * display itself.
 */
class BitmapDisplayRunnable implements Runnable {

    final ImageSaveListener listener;

    final Bitmap bitmap;

    BitmapDisplayRunnable(ImageSaveListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ImageSaver.INS.saveBitmap(bitmap, listener.imageSendId);
    }

}
