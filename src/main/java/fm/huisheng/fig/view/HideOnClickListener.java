/*
 * Hides the clicked view itself, not the viewer, by setting it to GONE.
 */
package fm.huisheng.fig.view;

import android.view.View;

class HideOnClickListener implements View.OnClickListener {
    final FigChangeFaceViewer viewer;

    HideOnClickListener(FigChangeFaceViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);

    }
}
