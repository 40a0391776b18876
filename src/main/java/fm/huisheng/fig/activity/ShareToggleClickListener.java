package fm.huisheng.fig.activity;

import android.view.View;

class ShareToggleClickListener implements View.OnClickListener {
    final FpShareActivity activity;
    ShareToggleClickListener(FpShareActivity A) {
        activity = A;
    }
    @Override
    public void onClick(View view) {
        // Clicks do nothing unless the text input is already shown.
        if (activity.textInputShown) {
            activity.showKeyboard();
        }
    }
}
