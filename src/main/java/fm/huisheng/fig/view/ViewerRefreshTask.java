/*
 * Starts playback on the viewer's video view when run.
 */
package fm.huisheng.fig.view;

class ViewerRefreshTask implements Runnable {
    final FigViewer viewer;

    ViewerRefreshTask(FigViewer viewer) {
        super();
        this.viewer = viewer;
    }

    @Override
    public void run() {
        viewer.videoView.startPlayback();
    }

}
