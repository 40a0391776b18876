/*
 * Handles taps on a follow-me row's follow icon. For a figer not yet a friend it asks the adapter
 * to follow and switches the icon to followed at once, without changing the figer's friend flag.
 */
package fm.huisheng.fig.common.view.contact;

import android.view.View;
import android.widget.ImageView;

import fm.huisheng.fig.R;
import fm.huisheng.fig.pojo.FigerPojo;

class FollowClickListener implements View.OnClickListener {
	final FollowMeAdapter adapter;
	final FigerPojo figer;
	final int position;

	FollowClickListener(FollowMeAdapter adapter, FigerPojo figer, int position) {
		this.adapter = adapter;
		this.figer = figer;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!figer.getIsFriend()) {
			this.adapter.addFriendAt(position);
			((ImageView) v).setImageResource(R.drawable.ic_followed);
		}
	}
}
