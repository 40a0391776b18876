package fm.huisheng.fig.activity;

import android.view.View;

/**
 * Unlike the other tabs, this one switches to index 3 first and focuses recommendPage's search
 * box afterwards.
 */
class ThirdTabClickListener implements View.OnClickListener {

    final ContactActivity activity;

    ThirdTabClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNoticeTab();

        activity.switchTab(3);

        activity.recommendPage.requestInputFocus();
    }
}
