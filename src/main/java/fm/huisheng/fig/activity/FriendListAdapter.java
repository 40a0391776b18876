/*
 * Adapter for the share screen's friend grid. It reads FpShareActivity.friendList and
 * selectedFriends directly and builds one friend_cell view per FriendPojo. The relationship value
 * picks the kind of cell: 200 gives an add-friend cell that opens contacts, 201 an empty
 * placeholder, and 202 a share cell that also clears the tip overlay. Any other value gives a real
 * friend, whose avatar border shows selection and who gets click and long-click handlers. Each
 * listener receives this adapter or the activity so it can reach the shared lists.
 */
package fm.huisheng.fig.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.common.view.CircleImageView;
import fm.huisheng.fig.data.ImageLoaderHelper;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.util.AppUtils;

import java.util.ArrayList;

class FriendListAdapter extends BaseAdapter {
    final FpShareActivity activity;

    FriendListAdapter(FpShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list is replaced in the activity itself, so the grid sees zero items and later
        // code reading friendList finds a list rather than null.
        if (ObjectUtils.isNull(activity.friendList)) {
            activity.friendList = new ArrayList<FriendPojo>();
        }
        return activity.friendList.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.friendList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        final FriendPojo pojo = activity.friendList.get(index);
        FriendViewHolder holder;
        if (view != null && view.getTag() == null) {
            holder = (FriendViewHolder)view.getTag();
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.friend_cell, null);
            holder = new FriendViewHolder(this);
            holder.avatar = (CircleImageView)view.findViewById(R.id.friend_avatar);
            holder.name = (TextView)view.findViewById(R.id.message_user_id);
            view.setTag(holder);
        }

        if (pojo.getRelationship() == 200) {
            // 添加好友

            Log.d(FpShareActivity.TAG, "DbConstants.FRIEND_POJO_TABLE_RELATIONSHIP_ADD_FRIEND");
            holder.avatar.setBorderWidth(0);
            holder.avatar.setImageResource(R.drawable.ic_friend_more);
            holder.name.setText("");
            // A new listener is attached on every bind, which replaces whatever a recycled view
            // carried from its previous cell.
            holder.avatar.setOnClickListener(new AddFriendClickListener(this));
        } else if (pojo.getRelationship() == 201) {
            holder.avatar.setBorderWidth(0);
            holder.avatar.setImageResource(R.color.fp_user_profile_empty_view_bg);
            holder.name.setText("");
            // The click listener is cleared here so that a recycled view does not keep the action
            // of the cell it showed before.
            holder.avatar.setOnClickListener(null);
        } else if (pojo.getRelationship() == 202) {
            activity.clearOverlayLayout();
            holder.avatar.setBorderWidth(0);
            holder.avatar.setImageResource(R.drawable.ic_wechat);
            holder.name.setText("朋友圈分享");
            holder.avatar.setOnClickListener(new ShareToWeChatListener(this));
        } else {

            // Selection means membership in activity.selectedFriends, so it depends on how
            // FriendPojo compares for equality. A selected friend gets a white border 2 dp wide;
            // every other friend gets width 0, so a recycled view never keeps an old border.
            if (activity.selectedFriends.contains(pojo)) {
                holder.avatar.setBorderColor(activity.getResources().getColor(R.color.white));
                holder.avatar.setBorderWidth((int) AppUtils.dpToPx(2));
            } else {
                holder.avatar.setBorderWidth(0);
            }

            holder.avatar.setOnClickListener(new FriendClickListener(this, pojo));
            holder.avatar.setOnLongClickListener(new FriendLongClickListener(this, pojo));

            // The user name is shown when it is non-empty; otherwise the contact name is used.
            if (!StringUtils2.isEmpty(pojo.getUserName())) {
                holder.name.setText(pojo.getUserName());
            } else {
                holder.name.setText(pojo.getContactName());
            }

            // Only a null avatar falls back to the default drawable. Any non-null value, even an
            // empty one, goes to the image loader.
            if (pojo.getAvatar() != null) {
                ImageLoaderHelper.INS.displayImage(pojo.getAvatar(), holder.avatar, (String) null);
            } else {
                holder.avatar.setImageResource(R.drawable.ic_avatar_default);
            }
        }
        return view;
    }

}
