/*
 * On a player error, logs it and passes what and extra to the view's listener through its
 * onVideoSizeChanged slot, as width and height.
 */
package fm.huisheng.fig.view;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final TextureVideoView view;

    VideoErrorListener(TextureVideoView view) {
        this.view = view;
    }

    /**
     * 出现错误时通知监听器
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        TextureVideoView.logMessage("Video has error.");

        if (view.listener != null) {

            view.listener.onVideoSizeChanged(mp, what, extra);
        }
        // 返回true表示错误已处理，MediaPlayer不再回调完成监听而跳到下一条
        return true;


        }
}
