/*
 * Handles the two-entry list dialog. Entry 0 shows the message at the current index again, entry 1
 * advances to the next one, and any other index does nothing.
 */
package fm.huisheng.fig.view;

import android.content.DialogInterface;

import fm.huisheng.fig.pojo.WSImagePojo;

class ListDialogClickListener implements DialogInterface.OnClickListener {

    final FigViewer viewer;
    
    ListDialogClickListener(FigViewer viewer) {
        super();
        this.viewer = viewer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        switch (which) {
            case 0:
                
                // Skips the replay when the index is past the end, for example index 3 with 3
                // messages.
                if (viewer.messages.size() > viewer.currentIndex) {
                    WSImagePojo msg = viewer.messages.get(viewer.currentIndex);

                    viewer.showMessage(msg);
                }

                break;
            case 1:

                viewer.showNext();
                break;

            default:
                break;
        }
    }
    
}
