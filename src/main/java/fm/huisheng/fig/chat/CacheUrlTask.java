/*
 * Runnable that ChatHandler posts to the current activity's UI thread so the url of an incoming
 * image message is preloaded through ImageLoaderHelper.
 */
package fm.huisheng.fig.chat;

import android.util.Log;

import fm.huisheng.fig.data.ImageLoaderHelper;
import fm.huisheng.fig.pojo.WSImagePojo;

class CacheUrlTask implements Runnable {
    final ChatHandler handler;
    final WSImagePojo pojo;

    CacheUrlTask(ChatHandler handler, WSImagePojo pojo) {
        this.handler = handler;
        this.pojo = pojo;
    }

    @Override
    public void run() {
        Log.d("ChatHandler", "try to cache url in main thread");
        ImageLoaderHelper.INS.preloadImage(pojo.getUrl());
    }
}
