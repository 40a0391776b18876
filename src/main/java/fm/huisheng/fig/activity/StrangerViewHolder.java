/*
 * Caches a stranger row's avatar, name, message-count badge and block icon views;
 * StrangerListAdapter stores it as the row's tag to skip repeated lookups.
 */
package fm.huisheng.fig.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fm.huisheng.fig.common.view.CircleImageView;

class StrangerViewHolder {

	final StrangerListAdapter adapter;

	public CircleImageView avatar;
	public TextView nameText;
	public Button imageCountButton;
	public ImageView blockIcon;

	StrangerViewHolder(StrangerListAdapter adapter) {
		this.adapter = adapter;
	}
}
