/*
 * Links the image loader's callbacks to the viewer. Each end state stops and hides the loading
 * indicator and clears isFirst. Success starts the viewer's countdown, and failure shows the image
 * error dialog.
 */
package fm.huisheng.fig.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

    final FigViewer viewer;
    ImageLoadListener(FigViewer viewer) {
        super();
        this.viewer = viewer;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        viewer.loadingView.stopLoading();
        viewer.loadingView.setVisibility(View.GONE);
        viewer.isFirst = false;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        viewer.loadingView.stopLoading();
        viewer.loadingView.setVisibility(View.GONE);
        viewer.isFirst = false;
        viewer.startCountdown();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        viewer.loadingView.stopLoading();
        viewer.loadingView.setVisibility(View.GONE);
        viewer.showErrorDialog(MediaKind.IMAGE);
        viewer.isFirst = false;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        viewer.isFirst = true;
        // isFirst stays true until an end callback clears it. A load finishing within 500 ms
        // leaves the delayed task nothing to show, so a brief spinner flash is avoided.
        viewer.postDelayed(new LoadingDelayTask(this), 500);
    }


}
