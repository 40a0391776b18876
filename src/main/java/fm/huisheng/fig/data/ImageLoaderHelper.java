/*
 * Wraps the Universal Image Loader singleton with one lazily built configuration and routes all
 * image display and preloading through it. On first use getLoader sets disk caching, exact
 * stretched scaling, RGB_565 bitmaps, a weak-reference memory cache and a downloader with
 * 50-second timeouts. When a send ID is given, a display attaches a listener built from this
 * helper and the ID.
 */
package fm.huisheng.fig.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import fm.huisheng.fig.AppContextHolder;
import fm.huisheng.fig.MyApplication;

public enum ImageLoaderHelper {

    INS;

    ImageLoader imageLoader;
    ImageLoader imageLoaderWithNoCache;


    /**
     * An empty imageSendID means no listener. Exceptions from the loader are printed and
     * swallowed, so a failed display does not reach the caller.
     */
    public void displayImage(String url, ImageView imageView, String imageSendID) {
        ImageLoader imageLoader = getLoader();
        ImageLoadingListener listener = null;
        if (!TextUtils.isEmpty(imageSendID)) {
            listener = createListener(imageSendID);
        }
        try {
            imageLoader.displayImage(url, imageView, listener);
        } catch (Exception e) {
            System.out.println("" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader imageLoader = getLoader();

        try {
            imageLoader.displayImage(url, imageView, listener);
        } catch (Exception e) {
            System.out.println("" + e.getMessage());
            e.printStackTrace();
        }
    }

    // preload
    public void preloadImage(String url) {
        // Loads the image with no target view and no listener; unlike the display methods,
        // exceptions here propagate.
        ImageLoader imageLoader = getLoader();
        imageLoader.loadImage(url, null);
    }


    public ImageLoader getLoader() {
        // The field caches the library's global instance, so init runs only on the first call and
        // the options below apply for the life of the process.
        if (imageLoader == null) {
            // RGB_565 stores two bytes per pixel, half of ARGB_8888, giving up alpha and colour
            // depth to save memory.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisc(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            Context context = AppContextHolder.getAppContext();
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
            builder.defaultDisplayImageOptions(options);
            builder.memoryCache(new WeakMemoryCache());
            // 连接和读取超时均为 50 秒
            builder.imageDownloader(new BaseImageDownloader(MyApplication.getInstance(), 50000, 50000));
            ImageLoaderConfiguration config = builder.build();
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
        }

        return imageLoader;
    }

    private ImageLoadingListener createListener(String imageSendID) {
        return new ImageSaveListener(this, imageSendID);
    }


}
