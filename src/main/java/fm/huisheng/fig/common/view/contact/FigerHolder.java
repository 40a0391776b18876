/*
 * View holder for one search-result row; FigerListAdapter stores it as the row's tag and reads it
 * back when the row is recycled.
 */
package fm.huisheng.fig.common.view.contact;

import android.widget.ImageView;
import android.widget.TextView;

class FigerHolder {
	
	final FigerListAdapter owner;
	
	FigerHolder(FigerListAdapter owner) {
		this.owner = owner;
	}
	
	public ImageView avatar;

	public ImageView actionIcon;
	
	public TextView nameText;

	public TextView descText;

	
}
