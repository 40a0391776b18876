/*
 * Click handler on the share screen whose only effect is to hide the text input through
 * hideTextInput.
 */
package fm.huisheng.fig.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener{
    final FpShareActivity activity;
    ShareClickListener(FpShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideTextInput();
    }
}
