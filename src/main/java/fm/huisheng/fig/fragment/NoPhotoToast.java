/*
 * Posted to the UI thread by OpenViewerTask when a friend has no messages; it shows a hint
 * anchored on the tapped row.
 */
package fm.huisheng.fig.fragment;

class NoPhotoToast implements Runnable {
    final OpenViewerTask task;

    NoPhotoToast(OpenViewerTask parent) {
        this.task = parent;
    }

    @Override
    public void run() {
        if (this.task.view != null) {
            this.task.outer.fragment.showHint(this.task.view, "没有未读疯照，双击发起拍照");
        }
    }
}
