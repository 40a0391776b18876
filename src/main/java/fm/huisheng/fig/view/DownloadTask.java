/*
 * Shows the viewer's loading indicator, fetches the video through the cache manager on a worker
 * thread, then hides the indicator before deciding whether to play. The message captured at
 * construction is compared at the end, so a result that arrives late is dropped.
 */
package fm.huisheng.fig.view;

import android.util.Log;
import android.view.View;

import fm.huisheng.fig.pojo.WSImagePojo;
import fm.huisheng.fig.task2.BaseAsyncTask;
import fm.huisheng.fig.task2.VideoCacheManager;

/**
 * Resolves a video URL to a locally cached file in the background, then plays it with rotationChange
 * on the main thread.
 */
class DownloadTask extends BaseAsyncTask {

    final FigViewer viewer;
    final int rotationChange;
    final WSImagePojo message;

    DownloadTask(FigViewer viewer, int rotationChange) {
        super();
        this.viewer = viewer;
        this.rotationChange = rotationChange;
        // Taken at construction, so the task must be created while the intended message is
        // current; the later check compares by reference.
        message = viewer.currentMessage;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // params[0] must be the URL string; any other type throws ClassCastException.
        return resolveLocalPath((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLocalPathReady((String) result);
    }

    @Override
    protected void onPreExecute() {
        viewer.loadingView.setVisibility(View.VISIBLE);
        viewer.loadingView.startLoading();
    }

    protected String resolveLocalPath(String... params) {

        String url = params[0];

        Log.d("FigViewer", "download in FigViewer in doInBackground" + url);

        return VideoCacheManager.getInstance().downloadVideo(url);
    }

    protected void onLocalPathReady(String result) {

        viewer.loadingView.stopLoading();
        viewer.loadingView.setVisibility(View.GONE);
        // 下载期间已翻到别的消息或已关闭时不再播放
        if (message != viewer.currentMessage || viewer.getVisibility() != View.VISIBLE) {
            return;
        }
        // A null path from the cache manager means the download failed, so the video error dialog
        // is shown instead of playing.
        if (result != null) {
            Log.d("FigViewer", "localUrl :" + result);
            viewer.playVideo(result,rotationChange);
        } else {
            Log.d("FigViewer", "localUrl get null");
            viewer.showErrorDialog(MediaKind.VIDEO);

        }

    }
}
