/*
 * Adapts the stranger screen's friends list into rows that show an avatar, a name, a count of
 * stored messages from that friend and a block icon. Each bind queries that friend's messages from
 * the owner's database. A one-shot selectedPosition on the owner makes the matching row show the
 * double-tap hint subtitle.
 */
package fm.huisheng.fig.activity;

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

class StrangerListAdapter extends BaseAdapter {

	final StrangerMessageActivity owner;

	StrangerListAdapter(StrangerMessageActivity activity) {
		super();
		this.owner = activity;
	}

	@Override
	public int getCount() {
		// Whenever ObjectUtils.isEmpty reports the list empty, a new ArrayList is swapped in, so
		// later indexing works on a non-null list.
		if (ObjectUtils.isEmpty(owner.friends)) {
			owner.friends = new ArrayList<FriendPojo>();
		}
		return owner.friends.size();
	}

	@Override
	public Object getItem(int arg0) {
		return owner.friends.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Ids are not used; every row reports 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		StrangerViewHolder holder;

		// New rows are inflated and their views cached in a holder on the tag; recycled rows reuse
		// that holder.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(owner);
			view = inflater.inflate(R.layout.row_stranger_item, null);
			holder = new StrangerViewHolder(this);
			holder.avatar = (CircleImageView) view.findViewById(R.id.image);
			holder.nameText = (TextView) view.findViewById(R.id.received_user);
			holder.imageCountButton = (Button) view
					.findViewById(R.id.image_count);
			holder.blockIcon = (ImageView) view.findViewById(R.id.block_icon);
			view.setTag(holder);
		} else {
			holder = (StrangerViewHolder) view.getTag();
		}

		// The hint shows once, because selectedPosition resets to -1. Every other row, recycled
		// ones included, has its subtitle hidden so a stale hint does not carry over.
		if (owner.selectedPosition == position) {
			owner.showSubTitleForCell(view, "双击快速回复");
			owner.selectedPosition = -1;
		} else {
			owner.hideSubTitleForCell(view);
		}

		FriendPojo pojo = owner.friends.get(position);
		// Queried on every bind; the size of this list becomes the count badge.
		List list = MessagePojoHandler.INS.listMessagesFrom(
				owner.database, Integer.valueOf(pojo.getUserId()));

		// A new listener object is attached on each bind.
		holder.avatar.setOnClickListener(new AvatarClickListener(this));

		// Falls back to the contact name when the user name is empty.
		if (!StringUtils2.isEmpty(pojo.getUserName())) {
			holder.nameText.setText(pojo.getUserName());
		} else {
			holder.nameText.setText(pojo.getContactName());
		}
		// A null avatar shows the bundled default image.
		if (pojo.getAvatar() != null) {
			ImageLoaderHelper.INS.displayImage(pojo.getAvatar(),
					holder.avatar, (String) null);
		} else {
			holder.avatar.setImageResource(R.drawable.avatar);
		}
		// Blocked friends show only the block icon. For others the badge shows the message count,
		// for example 3 for three messages, and is hidden when there are none.
		if (!pojo.getIsBlock()) {
			holder.blockIcon.setVisibility(View.GONE);
			if (!ListUtils.isEmpty(list)) {
				Log.d(StrangerMessageActivity.TAG, pojo.getUserName()
						+ " have images: " + list.size());
				holder.imageCountButton.setVisibility(View.VISIBLE);
				holder.imageCountButton.setText(String.valueOf(list.size()));
			} else {
				holder.imageCountButton.setVisibility(View.GONE);
			}
		} else {
			holder.blockIcon.setVisibility(View.VISIBLE);
			holder.imageCountButton.setVisibility(View.GONE);
		}
		return view;
	}
}
