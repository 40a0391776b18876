package fm.huisheng.fig.view;

class ViewerRefreshTask implements Runnable {
    final FigViewer viewer;

    ViewerRefreshTask(FigViewer this$0) {
        super();
        viewer = this$0;
    }

    @Override
    public void run() {
        // Starts playback of the viewer's video view when run.
        viewer.videoView.startPlayback();
    }

}
