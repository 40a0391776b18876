/*
 * Switches the chooser to the category stored as the clicked view's tag, refreshes the category
 * views, then empties the template list before reloading it for that category.
 */
package fm.huisheng.fig.view;

import android.view.View;

class ChangeFaceItemClickListener implements View.OnClickListener {
    final FigChangeFaceViewer viewer;

    ChangeFaceItemClickListener(FigChangeFaceViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; a missing tag throws when unboxed.
        int position = (Integer) v.getTag();
        viewer.chooser.setType(position);
        viewer.updateTypeViews();
        viewer.templateList.setAdapter(null);
        viewer.templateList.removeAllViews();
        viewer.loadTemplates();
    }
}
