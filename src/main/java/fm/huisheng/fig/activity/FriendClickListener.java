/*
 * Toggles a friend avatar as a share receiver. A tap first clears the activity's overlay. A friend
 * not in selectedFriends is added and gets a 2 dp border, and a friend already there is removed
 * and loses the border. The view must be a CircleImageView because both branches cast it.
 */
package fm.huisheng.fig.activity;

import android.util.Log;
import android.view.View;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.view.CircleImageView;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.util.AppUtils;

class FriendClickListener implements View.OnClickListener {
    FriendClickListener(FriendListAdapter _parent, FriendPojo _friend) {
        this.parent = _parent;
        this.friend = _friend;
    }

    final FriendListAdapter parent;
    final FriendPojo friend;

    @Override
    public void onClick(View view) {
        parent.activity.clearOverlayLayout();
        if (!parent.activity.selectedFriends.contains(friend)) {
            Log.d(FpShareActivity.TAG, "add friend");
            parent.activity.addReceiver(friend);
            ((CircleImageView) view).setBorderColor(parent.activity.getResources().getColor(R.color.border));
            ((CircleImageView) view).setBorderWidth((int) AppUtils.dpToPx(2));
        } else {
            Log.d(FpShareActivity.TAG, "remove friend");
            parent.activity.removeReceiver(friend);
            ((CircleImageView) view).setBorderWidth(0);
        }
    }
}
