package fm.huisheng.fig.activity;

import android.view.View;

/**
 * The second tab refreshes recommendations first, then switches to index 2.
 */
class SecondTabClickListener implements View.OnClickListener {

    final ContactActivity activity;

    SecondTabClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshRecommend();

        activity.showMessageTab();

        activity.switchTab(2);
    }
}
