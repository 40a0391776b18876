/*
 * Click handler that FriendListAdapter attaches to each row's avatar; its onClick only writes a
 * debug log under MessageFragment.TAG.
 */
package fm.huisheng.fig.fragment;

import android.util.Log;
import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;

    AvatarClickListener(FriendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Log.d(MessageFragment.TAG, "imageView clicked!");
    }
}
