/*
 * Supplies rows for FollowMeView's list of figers. It reads the owner's figers field on every
 * call, so a list the view swaps in shows up at the next redraw. Each row uses the shared contact
 * row layout and shows the user name, an optional contact-name line, the avatar and a follow or
 * followed icon. Each row also gets a FollowClickListener, which calls back into addFriendAt.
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

class FollowMeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final FollowMeView owner;

	FollowMeAdapter(FollowMeView owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// A missing or empty list is replaced so the indexing below always sees a non-null list,
		// and the owner keeps the replacement.
		if (ObjectUtils.isEmpty(owner.figers)) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Recycled rows are reused here, since every row has the same layout; the holder in the
		// tag gives the row's views without another lookup.
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.activity).inflate(R.layout.contact_list_item, null);
			viewHolder = new ViewHolder(this);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			viewHolder.followButton = (ImageView) convertView.findViewById(R.id.action_icon);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_text);
			viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.desc_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final FigerPojo figer = owner.figers.get(position);

		viewHolder.followButton.setOnClickListener(new FollowClickListener(this, figer, position));
		viewHolder.nameView.setText(figer.getUserName());
		// Example: contact name "Li Lei" gives a "called Li Lei in contacts" line. An empty name
		// sets a blank subtitle, so a recycled row drops its old text.
		if (StringUtils2.isEmpty(figer.getContactName())) {
			viewHolder.subtitleView.setText("");
		} else {
			viewHolder.subtitleView.setText("在通讯录中叫" + figer.getContactName());
		}
		if (figer.getAvatar() != null) {
			ImageLoaderHelper.INS.displayImage(figer.getAvatar(), viewHolder.avatar, (String) null);
		}
		if (figer.getIsFriend()) {
			viewHolder.followButton.setImageResource(R.drawable.ic_followed);
		} else {
			viewHolder.followButton.setImageResource(R.drawable.ic_follow);
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// do nothing
	}

	/**
	 * Copies the figer's id, user name, contact name, phone and avatar into a ContacterPojo and
	 * starts a FollowFriendThread for it. The Handler is created on the calling thread, so that
	 * thread needs a Looper.
	 */
	protected void addFriendAt(int position) {
		FigerPojo figer = owner.figers.get(position);
		ContacterPojo friend = new ContacterPojo(figer.getId(), figer.getUserName(), figer.getContactName(),
				figer.getPhone(), figer.getAvatar());
		new FollowFriendThread(owner.activity, new Handler(), friend).start();
	}
}
