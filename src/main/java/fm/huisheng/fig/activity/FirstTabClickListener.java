package fm.huisheng.fig.activity;

import android.view.View;

/**
 * The first tab refreshes recommendations before switching. switchTab takes the one-based index 1.
 */
class FirstTabClickListener implements View.OnClickListener {

    final ContactActivity activity;

    FirstTabClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshRecommend();

        activity.showFriendTab();

        activity.switchTab(1);
    }
}
