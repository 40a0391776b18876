/*
 * Closes the settings screen with RESULT_OK and puts the activity's nameChanged flag in the result
 * intent under the "namechanged" extra, where the calling activity can read it.
 */
package fm.huisheng.fig.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    BackClickListener(SettingActivity _activity) {
        activity = _activity;
    }

    final SettingActivity activity;
    @Override
    public void onClick(View view) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("namechanged", activity.nameChanged);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
