package fm.huisheng.fig.view;

import android.view.View;

class HideOnClickListener implements View.OnClickListener {
    final FigChangeFaceViewer viewer;

    HideOnClickListener(FigChangeFaceViewer this$0) {
        viewer = this$0;
    }

    @Override
    public void onClick(View v) {
        // Hides only the clicked view, not the viewer.
        v.setVisibility(View.GONE);

    }
}
