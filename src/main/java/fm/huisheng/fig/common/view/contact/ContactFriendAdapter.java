/*
 * Supplies the contact list rows for a ContactFriendView. It reads the owner's contacterList,
 * loaded flag, activity and database directly instead of keeping its own copy. getCount shows
 * nothing until the owner has loaded. getView then builds either a centered invite title row or a
 * contact row, whose text and action icon depend on whether the entry has a user name and is
 * already a friend. addFriendAt is the follow path: it either records the friend locally or starts
 * a FollowFriendThread.
 */
package fm.huisheng.fig.common.view.contact;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.data.ImageLoaderHelper;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.task2.FollowFriendThread;
import fm.huisheng.fig.util.AppUtils;

import java.util.ArrayList;

public class ContactFriendAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    final ContactFriendView owner;

    public ContactFriendAdapter(ContactFriendView owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // Returning 0 before the owner sets loaded keeps the list blank while the first fetch
        // runs, even if contacterList already holds cached data.
        if (!this.owner.loaded) {
            return 0;
        } else {
            // A missing or empty list is replaced by a fresh empty one, so getItem and getView
            // always index a non-null list. The owner sees the replacement because the field is
            // shared.
            if (ObjectUtils.isEmpty(this.owner.contacterList)) {
                this.owner.contacterList = new ArrayList<ContacterPojo>();
            }

            return this.owner.contacterList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return this.owner.contacterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ContacterPojo pojo = this.owner.contacterList.get(position);
        ContacterHolder holder;
        // Every holder made here is marked noReuse, so each bind builds a new row. This keeps a
        // title TextView, whose holder has no child views, from being reused for a contact row.
        if (convertView == null || ((ContacterHolder) convertView.getTag()).noReuse) {
            holder = new ContacterHolder(this);
            // Title entries are the placeholder ContactFriendView inserts at
            // firstNotFigerPosition. Their holder gets no child views, so this branch returns
            // before any of the binding below.
            if (pojo.isSpecialTitle()) {
                TextView title = new TextView(this.owner.activity);
                convertView = title;
                title.setTextColor(this.owner.getResources().getColor(R.color.white));
                title.setBackgroundResource(R.color.contact_sub_title_background);
                title.setTextSize(13);
                title.setText("邀请好友一起玩");
                title.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPx(25)));
                title.setGravity(Gravity.CENTER);
                holder.noReuse = true;
                convertView.setTag(holder);
                return convertView;
            }

            convertView = LayoutInflater.from(owner.activity).inflate(R.layout.contact_list_item,
                    null);

            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.actionIcon = (ImageView) convertView.findViewById(R.id.action_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.descText = (TextView) convertView.findViewById(R.id.desc_text);

            holder.noReuse = true;
            convertView.setTag(holder);
        } else {
            holder = (ContacterHolder) convertView.getTag();
        }

        holder.actionIcon.setOnClickListener(new InviteClickListener(this, pojo, position));
        // With no user name the entry is a plain address-book contact, shown by contact name and
        // phone. With a user name it is flagged as a figer during binding, so the icon choice
        // below and a later addFriendAt treat it as one. Example: user name "li" with contact name
        // "Li Lei" shows "li" over the "called Li Lei in my contacts" line; an empty contact name
        // leaves that line blank.
        if (pojo.getUserName() == null) {
            holder.nameText.setText(pojo.getContactName());
            holder.descText.setText(pojo.getPhone());
        } else if (!StringUtils2.isEmpty(pojo.getContactName())) {
            holder.nameText.setText(pojo.getUserName());
            holder.descText.setText("在我通讯录中叫" + pojo.getContactName());
            pojo.setIsFiger(true);
        } else {
            holder.nameText.setText(pojo.getUserName());
            holder.descText.setText("");
            pojo.setIsFiger(true);
        }
        if (pojo.getAvatar() != null) {
            ImageLoaderHelper.INS.displayImage(pojo.getAvatar(), holder.avatar, (String) null);
        } else {
            holder.avatar.setImageResource(R.drawable.ic_default_avatar);
        }
        // Followed icon for figers already friends, follow icon for figers not yet friends, invite
        // icon for contacts without an account.
        if (pojo.getIsFiger()) {
            if (pojo.getIsFriend()) {
                holder.actionIcon.setImageResource(R.drawable.ic_followed);
            } else {
                holder.actionIcon.setImageResource(R.drawable.ic_follow);
            }
        } else {
            holder.actionIcon.setImageResource(R.drawable.ic_invite_fig);
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // do nothing
    }

    /**
     * Does nothing for entries already marked as friends. An empty userId takes the local route:
     * the entry is marked a friend and written to the friend table with the current time in
     * seconds. Any other userId starts a FollowFriendThread with a Handler tied to the calling
     * thread's Looper, so call this on a thread that has one, such as the UI thread.
     */
    protected void addFriendAt(int position) {
        final ContacterPojo pojo = this.owner.contacterList.get(position);
        if (!pojo.getIsFriend()) {

            if (StringUtils2.isEmpty(pojo.getUserId())) {
                pojo.setIsFriend(true);
                FriendPojo model = new FriendPojo(pojo.getUserId(), pojo.getUserName(),
                        pojo.getContactName(), pojo.getPhone(), pojo.getAvatar(), false,
                        (int) (System.currentTimeMillis() / 1000), 0);
                FriendDbHandler.INS.insertOrUpdate(model, owner.database);
                return;
            }

            new FollowFriendThread(owner.activity, new Handler(), pojo).start();
        }
    }
}
