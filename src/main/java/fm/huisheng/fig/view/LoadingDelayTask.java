/*
 * Runs after the image listener's 500 ms delay. If the load is still marked in progress, it shows
 * and starts the loading view; otherwise it stops and hides it.
 */
package fm.huisheng.fig.view;

import android.view.View;

class LoadingDelayTask implements Runnable {
    final ImageLoadListener listener;

    LoadingDelayTask(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        if (listener.viewer.isFirst && listener.viewer != null && listener.viewer.loadingView != null) {
            listener.viewer.loadingView.setVisibility(View.VISIBLE);
            listener.viewer.loadingView.startLoading();
        } else {
            listener.viewer.loadingView.stopLoading();
            listener.viewer.loadingView.setVisibility(View.GONE);
        }
    }
}
