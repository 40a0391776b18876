/*
 * Adapter for the message list that reads MessageFragment.friends directly, so whoever replaces
 * that list must call notifyDataSetChanged. Each row is bound from one FriendPojo. A relationship
 * of 100 marks a stranger row, which gets the padded "陌生朋友" hint. Other rows show the one-shot
 * "双击快速回复" hint when their position equals fragment.pendingPosition. Row views are cached in a
 * FriendViewHolder stored in the view's tag.
 */
package fm.huisheng.fig.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ListUtils;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.common.view.CircleImageView;
import fm.huisheng.fig.data.ImageLoaderHelper;
import fm.huisheng.fig.data.MessagePojoHandler;
import fm.huisheng.fig.pojo.FriendPojo;

import java.util.ArrayList;
import java.util.List;

class FriendListAdapter extends BaseAdapter {
    final MessageFragment fragment;

    FriendListAdapter(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The fragment's list is created here when null, so getCount never fails, and getItem and
        // getView read the same list afterwards.
        if (ObjectUtils.isNull(fragment.friends)) {
            fragment.friends = new ArrayList<FriendPojo>(); // 外层也做一次处理
        }
        return fragment.friends.size();
    }

    @Override
    public Object getItem(int pos) {
        return fragment.friends.get(pos);
    }

    /**
     * Every row reports id 0, so the ListView cannot tell rows apart by id.
     */
    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;

        // 只重用普通好友行
        if (convertView == null || ((FriendViewHolder) convertView.getTag()).rowType != 0)
        {
            // Only normal rows (rowType 0) are reused. Stranger rows have had their padding changed
            // by showHintPadded, so a fresh row is inflated instead.
            convertView = LayoutInflater.from(fragment.context).inflate(
                    R.layout.message_listrow, null);
            holder = holderFor(convertView);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }

        // find data && display
        FriendPojo item = fragment.friends.get(position);
        // relationship 100: 陌生朋友
        if (item.getRelationship() == 100) {
            // Stranger rows use the padded hint, which hideHint does not undo; rowType 100 keeps
            // this view out of reuse.
            fragment.showHintPadded(convertView, "陌生朋友");
            // The rowType set here is the value the reuse check at the top of getView reads on the
            // next call.
            holder.rowType = 100;
        } else {
            holder.rowType = 0;
            // The quick-reply hint is shown only once. pendingPosition is reset to -1 right away,
            // so a later bind of the same position hides the hint instead.
            if (fragment.pendingPosition == position) {
                fragment.showHint(convertView, "双击快速回复");
                fragment.pendingPosition = -1;
            } else {
                fragment.hideHint(convertView);
            }
        }

        // Only the size of this list is used below, to fill the pending-count button.
        List items;
        if (item.getRelationship() == 100) {
            Log.d(MessageFragment.TAG, "传入id列表 : " + item.getUserId());

            // Stranger rows look up messages by the raw user id string, without the database.
            items = MessagePojoHandler.INS.listMessagesFromIds(item.getUserId());
        } else {
            // Normal rows need a numeric user id; Integer.valueOf throws NumberFormatException for
            // any other string.
            items = MessagePojoHandler.INS.listMessagesFrom(fragment.database,
                    Integer.valueOf(item.getUserId()));
        }

        // A new listener is attached on every bind, replacing the previous one on a reused view.
        holder.avatar.setOnClickListener(new AvatarClickListener(this));

        // The user name is preferred; the contact name is the fallback when the user name is
        // empty.
        if (!StringUtils2.isEmpty(item.getUserName())) {
            holder.nameView.setText(item.getUserName());
        } else {
            holder.nameView.setText(item.getContactName());
        }

        // Without an avatar URL, the default head-portrait drawable is shown so a reused view does
        // not keep another friend's image.
        if (item.getAvatar() != null) {
            ImageLoaderHelper.INS.displayImage(item.getAvatar(), holder.avatar, (String) null);
        } else {
            holder.avatar.setImageResource(R.drawable.img_headportrait_n);
        }

        // Both branches set the visibility explicitly, because a reused view may carry the
        // previous row's state.
        if (!item.getIsBlock()) {
            holder.blockIcon.setVisibility(View.GONE);
        } else {
            holder.blockIcon.setVisibility(View.VISIBLE);
        }

        // The count button shows the number of messages, for example "3" for three messages, and
        // is hidden when the list is empty.
        if (!ListUtils.isEmpty(items)) {
            Log.d(MessageFragment.TAG, item.getUserName() + " have images: " + items.size());
            holder.countButton.setVisibility(View.VISIBLE);
            holder.countButton.setText(String.valueOf(items.size()));

        } else {
            holder.countButton.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Looks up the row's child views once and caches them in the view's tag. rowType starts at 0
     * until getView sets it.
     */
    private FriendViewHolder holderFor(View convertView) {
        FriendViewHolder holder = new FriendViewHolder(this);
        holder.avatar = (CircleImageView) convertView
                .findViewById(R.id.userImageView);
        holder.nameView = (TextView) convertView
                .findViewById(R.id.userNameTextView);
        holder.countButton = (Button) convertView
                .findViewById(R.id.pendingCountButton);
        holder.blockIcon = (ImageView) convertView
                .findViewById(R.id.blockImageView);

        // getView casts every tag to FriendViewHolder, so each row inflated there must go through
        // this method.
        convertView.setTag(holder);
        return holder;
    }
}
