package fm.huisheng.fig.activity;

import android.view.View;

/**
 * The first tab hides the recommend page's keyboard before switching. switchTab takes the
 * one-based index 1.
 */
class FirstTabClickListener implements View.OnClickListener {

    final ContactActivity activity;

    FirstTabClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideRecommendKeyboard();

        activity.showFriendTab();

        activity.switchTab(1);
    }
}
