package fm.huisheng.fig.fragment;

import android.util.Log;
import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final fm.huisheng.fig.fragment.FriendListAdapter adapter;

    AvatarClickListener(fm.huisheng.fig.fragment.FriendListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Only logs the tap; nothing else happens on an avatar click.
     */
    @Override
    public void onClick(View v) {
        Log.d(MessageFragment.TAG, "imageView clicked!");
    }
}
