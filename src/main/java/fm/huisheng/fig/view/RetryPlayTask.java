/*
 * Posted with a delay by the playback callback to replay the viewer's video once.
 */
package fm.huisheng.fig.view;

class RetryPlayTask implements Runnable {
    final VideoPlaybackCallback owner;

    RetryPlayTask(VideoPlaybackCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.viewer.videoView.replay();
    }
}
