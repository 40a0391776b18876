/*
 * Holds the avatar, follow icon, name and subtitle views of one follow-me row; FollowMeAdapter
 * keeps it in the row's tag.
 */
package fm.huisheng.fig.common.view.contact;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final FollowMeAdapter adapter;
	public ImageView avatar;
	public ImageView followButton;
	public TextView nameView;
	public TextView subtitleView;

	ViewHolder(FollowMeAdapter adapter) {
		this.adapter = adapter;
	}
}
