/*
 * Runs on the thread that ImageSaveListener starts; it reads imageSendId from the listener at run
 * time and passes the bitmap straight to ImageSaver.INS.
 */
package fm.huisheng.fig.data;

import android.graphics.Bitmap;

import fm.huisheng.fig.common.util.ImageSaver;

/**
 * Saves a loaded bitmap through ImageSaver under the listener's imageSendId.
 */
class BitmapSaveRunnable implements Runnable {

    final ImageSaveListener listener;

    final Bitmap bitmap;

    BitmapSaveRunnable(ImageSaveListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ImageSaver.INS.saveBitmap(bitmap, listener.imageSendId);
    }

}
