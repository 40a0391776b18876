/*
 * Holds the avatar and name views of one friend row for the FriendListAdapter that creates it.
 */
package fm.huisheng.fig.activity;

import android.widget.TextView;

import fm.huisheng.fig.common.view.CircleImageView;

class FriendViewHolder {
    FriendViewHolder(FriendListAdapter _parent) {
        parent = _parent;
    }

    public CircleImageView avatar;
    public TextView name;
    final FriendListAdapter parent;
}
