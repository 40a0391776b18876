/*
 * Confirms the contact picker: a click returns activity.friendList to the caller as the "added"
 * extra with RESULT_OK, then closes the activity.
 */
package fm.huisheng.fig.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class AddContactsConfirmListener implements View.OnClickListener {

    final ContactActivity activity;

    AddContactsConfirmListener(ContactActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent data = new Intent();

        // The cast throws ClassCastException on click if friendList's runtime object is not
        // Serializable.
        data.putExtra("added", (Serializable) activity.friendList);

        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
