/*
 * Click handler that brings the keyboard back only while the share screen's text input is shown.
 * Otherwise the click does nothing.
 */
package fm.huisheng.fig.activity;

import android.view.View;

class ShareToggleClickListener implements View.OnClickListener {
    final FpShareActivity activity;
    ShareToggleClickListener(FpShareActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (activity.textInputShown) {
            activity.showKeyboard();
        }
    }
}
