/*
 * Opens ContactActivity when the add-friend cell is tapped. It starts the activity from the
 * adapter's share activity with request code 101, so the result comes back to that activity's
 * onActivityResult.
 */
package fm.huisheng.fig.activity;

import android.content.Intent;
import android.view.View;

    class AddFriendClickListener implements View.OnClickListener {
        final FriendListAdapter adapter;

        AddFriendClickListener(FriendListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            Intent i = new Intent(adapter.activity, ContactActivity.class);
            adapter.activity.startActivityForResult(i, 101);
        }
    }
