/*
 * Only onLoadingComplete is overridden, so failed or cancelled loads save nothing.
 */
package fm.huisheng.fig.data;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Saves each loaded image under imageSendId on a background thread.
 */
class ImageSaveListener extends SimpleImageLoadingListener {

    final ImageLoaderHelper helper;
    final String imageSendId;

    ImageSaveListener(ImageLoaderHelper helper, String imageSendId) {
        this.helper = helper;
        this.imageSendId = imageSendId;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A new thread for each finished load, so the loader callback returns at once while the
        // save runs elsewhere.
        new Thread(new BitmapSaveRunnable(this, loadedImage)).start();
    }
}
