/*
 * Adapts the owner FriendSearchView's figers list to list rows and reads that list directly, so
 * the owner must call notifyDataSetChanged after it replaces or edits the list. Each row shows the
 * user name, a note with the matched local contact name, the avatar and an add or added icon.
 * Tapping the icon goes through AddFriendClickListener to addFriend, which starts a follow request
 * on a background thread.
 */
package fm.huisheng.fig.common.view.contact;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.data.ImageLoaderHelper;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.FigerPojo;
import fm.huisheng.fig.task2.FollowFriendThread;

import java.util.ArrayList;

class FigerListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	final FriendSearchView owner;
	
	FigerListAdapter(FriendSearchView owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// A null list is replaced with an empty one, so the count is 0 instead of failing before
		// any search has run.
		if (ObjectUtils.isNull(owner.figers)) {
			owner.figers = new ArrayList<FigerPojo>();
		}
		return owner.figers.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.figers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		FigerHolder holder;

		// Only a new row is inflated and looked up; a recycled row already carries its holder in
		// its tag.
		if (view == null) {
			view = LayoutInflater.from(owner.activity).inflate(
					R.layout.view_contact_friend_node, null);
			holder = new FigerHolder(this);
			holder.avatar = (ImageView) view
					.findViewById(R.id.userHeaderImage);
			holder.actionIcon = (ImageView) view
					.findViewById(R.id.userHeaderAction);
			holder.nameText = (TextView) view
					.findViewById(R.id.userNameText);     
			holder.descText = (TextView) view.findViewById(R.id.userDescriptionText);
			view.setTag(holder);
		} else {
			holder = (FigerHolder) view.getTag();
		}

		FigerPojo figer = owner.figers.get(position);
		// A new listener is set on every bind, because otherwise a recycled row's icon would still
		// point at its old position.
		holder.actionIcon.setOnClickListener(new AddFriendClickListener(this, figer, position));

		if (!StringUtils2.isEmpty(figer.getContactName())) {
			holder.nameText.setText(figer.getUserName());
			holder.descText.setText("在我通讯录中叫" + figer.getContactName());
		} else {
			holder.nameText.setText(figer.getUserName());
			holder.descText.setText("");
		}

		if (figer.getAvatar() != null) {
			ImageLoaderHelper.INS.displayImage(figer.getAvatar(),
					holder.avatar, (String) null);
		}
		// Both branches set the icon, so a recycled row never keeps the previous user's state.
		if (figer.getIsFriend()) {
			holder.actionIcon.setImageResource(R.drawable.icon_added);
		} else {
			holder.actionIcon.setImageResource(R.drawable.icon_add_friend);
		}
		return view;

	}

	/**
	 * Copies the result into a ContacterPojo and follows it on a new thread. The Handler is bound
	 * to the calling thread's looper, which is the UI thread for clicks.
	 */
	protected void addFriend(int position) {
		FigerPojo figer = owner.figers.get(position);
		ContacterPojo friend = new ContacterPojo(figer.getId(), figer
				.getUserName(), figer.getContactName(), figer.getPhone(), figer.getAvatar());

		new FollowFriendThread(owner.activity, new Handler(), friend).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
