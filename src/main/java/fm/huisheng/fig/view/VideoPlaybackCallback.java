package fm.huisheng.fig.view;

import android.media.MediaPlayer;
import android.util.Log;

class VideoPlaybackCallback implements VideoEventListener {
    final FigViewer viewer;
    final String url;

    VideoPlaybackCallback(FigViewer viewer, String url) {
        this.viewer = viewer;
        this.url = url;
    }

    @Override
    public void onPrepared() {
        
    }

    @Override
    public void onCompletion() {
    Log.i("通知", "完成");
    viewer.videoView.stop();
    viewer.showNext();

}

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        // Width -100 marks a zero-sized video. The first such case for a URL retries after 500 ms;
        // recording the URL in retriedUrl makes a repeat show the error dialog.
        if (width == -100 && !url.equals(viewer.retriedUrl)) {

            viewer.retriedUrl = url;

            // 重新加载
            viewer.postDelayed(new RetryPlayTask(this), 500);
        } else {
            viewer.showErrorDialog(MediaKind.VIDEO);
        }
    }
}
