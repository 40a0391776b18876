/*
 * Delegates to the fragment's hideTip, which decides which tip is current; the clicked view is not
 * used.
 */
package fm.huisheng.fig.fragment;

import android.view.View;

/*
 * Hides the current tip on click.
 */
class PreviewClickListener implements View.OnClickListener {
    final CameraPreviewFragment fragment;

    PreviewClickListener(CameraPreviewFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View view) {
        this.fragment.hideTip();
    }
}
