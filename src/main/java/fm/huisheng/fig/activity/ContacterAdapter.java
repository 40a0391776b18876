/*
 * Backs the import screen's contact list with the activity's contacterPojos list. It inflates
 * contacter_item rows and keeps their views in a ContacterViewHolder stored as the row tag. Each
 * row's select button gets a ContacterClickListener for its position, and that listener calls
 * addFriend here. getView also marks rows that have a user name as figers, and the click listener
 * requires that mark before it adds anyone.
 */
package fm.huisheng.fig.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.data.ImageLoaderHelper;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.task2.FollowFriendThread;

class ContacterAdapter extends BaseAdapter {
    ContacterAdapter(ImportContacterActivity _parent) {
        parent = _parent;
    }

    final ImportContacterActivity parent;

    @Override
    public int getCount() {
        return parent.contacterPojos.size();
    }

    @Override
    public Object getItem(int i) {
        return parent.contacterPojos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ContacterViewHolder holder;
        // Only a new row is inflated and searched for views. A recycled row reuses the holder
        // saved in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent).inflate(R.layout.contacter_item, null);
            holder = new ContacterViewHolder(this);
            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.contacter_avatar);
            holder.selectButton = (ImageView) convertView
                    .findViewById(R.id.contacter_select);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.contacter_name);
            holder.phoneView = (TextView) convertView
                    .findViewById(R.id.contacter_phone);
            convertView.setTag(holder);
        } else {
            holder = (ContacterViewHolder) convertView.getTag();
        }
        final ContacterPojo pojo = parent.contacterPojos.get(position);
        // A new listener is set on every bind because a recycled button would otherwise keep the
        // pojo and position of the row it showed before.
        holder.selectButton
                .setOnClickListener(new ContacterClickListener(this, pojo, position));

        // There are three cases. With no user name, the row shows the contact name and phone. With
        // a user name and a contact name, it shows the user name and the local contact name. With
        // only a user name, the second line is empty. Both user-name cases mark the pojo as a
        // figer.
        if (pojo.getUserName() == null) {
            holder.nameView.setText(pojo.getContactName());
            holder.phoneView.setText(pojo.getPhone());
        } else {
            if (pojo.getContactName() != null) {
                holder.nameView.setText(pojo.getUserName());
                holder.phoneView.setText("在我通讯录中叫" + pojo.getContactName());
                pojo.setIsFiger(true);
            } else {
                holder.nameView.setText(pojo.getUserName());
                holder.phoneView.setText("");
                pojo.setIsFiger(true);
            }

        }

        if (pojo.getAvatar() != null) {
            ImageLoaderHelper.INS.displayImage(pojo.getAvatar(),
                    holder.avatarView, (String) null);
        }

        // The check image is set in both branches, so a recycled row never keeps the previous
        // row's selection image.
        if (pojo.getIsFriend()) {
            holder.selectButton
                    .setImageResource(R.drawable.btn_check_blessing_sel);
        } else {
            holder.selectButton
                    .setImageResource(R.drawable.btn_check_blessing_nor);
        }
        return convertView;
    }

    /**
     * Does nothing for a contact already marked as a friend. A contact with a user id is followed
     * through FollowFriendThread without setting isFriend here. A contact without one is marked as
     * a friend at once and added to the activity's friends list.
     */
    protected void addFriend(final int position) {
        final ContacterPojo friend = parent.contacterPojos.get(position);
        if (!friend.getIsFriend()) {
            if (!StringUtils2.isEmpty(friend.getUserId())) {
                new FollowFriendThread(parent, new Handler(), friend).start();
            } else {
                friend.setIsFriend(true);
                FriendDbHandler.INS.addContacter(friend, parent.friends);
            }
        }
    }
}
