/*
 * A long press on a friend avatar sends straight to that one friend. It clears the overlay and all
 * earlier selections, adds only this friend with the selected border, and calls sendShare.
 * Returning true consumes the long press, so no normal click follows.
 */
package fm.huisheng.fig.activity;

import android.view.View;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.view.CircleImageView;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.util.AppUtils;

class FriendLongClickListener implements View.OnLongClickListener {
    FriendLongClickListener(FriendListAdapter _parent, FriendPojo _friend) {
        this.parent = _parent;
        this.friend = _friend;
    }

    final FriendListAdapter parent;
    final FriendPojo friend;

    @Override
    public boolean onLongClick(View view) {
        parent.activity.clearOverlayLayout();
        parent.activity.selectedFriends.clear();
        parent.activity.addReceiver(friend);
        ((CircleImageView) view).setBorderColor(parent.activity.getResources().getColor(R.color.border));
        ((CircleImageView) view).setBorderWidth((int) AppUtils.dpToPx(2));

        parent.activity.sendShare();
        return true;
    }
}
