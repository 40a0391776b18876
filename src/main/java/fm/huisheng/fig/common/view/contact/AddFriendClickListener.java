/*
 * Click handler for a search result's action icon; it follows the user at the captured position
 * and shows the added icon.
 */
package fm.huisheng.fig.common.view.contact;

import android.view.View;
import android.widget.ImageView;

import fm.huisheng.fig.R;
import fm.huisheng.fig.pojo.FigerPojo;

class AddFriendClickListener implements View.OnClickListener {

	private final int position;
	final FigerPojo figer;
	final FigerListAdapter owner;
	
	AddFriendClickListener(FigerListAdapter owner, FigerPojo figer, int position) {
		this.owner = owner;
		this.figer = figer;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Taps on someone already marked as a friend do nothing.
		if(!figer.getIsFriend()) {
			owner.addFriend(position);
			ImageView icon = (ImageView) v;
			icon.setImageResource(R.drawable.icon_added);
		}
		
	}

}
