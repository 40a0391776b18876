package fm.huisheng.fig.activity;

import android.view.View;

/**
 * The second tab hides the recommend page's keyboard first, then switches to index 2.
 */
class SecondTabClickListener implements View.OnClickListener {

    final ContactActivity activity;

    SecondTabClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideRecommendKeyboard();

        activity.showMessageTab();

        activity.switchTab(2);
    }
}
