/*
 * View holder that caches one contact row's widgets, so ContactFriendAdapter can rebind a recycled
 * row without looking the views up again.
 */
package fm.huisheng.fig.common.view.contact;

import android.widget.ImageView;
import android.widget.TextView;

class ContacterHolder {
	
	public ImageView avatar;

	public ImageView actionIcon;
	
	public TextView nameText;

	public TextView descText;

	public boolean noReuse;

	final ContactFriendAdapter owner;
	
	ContacterHolder(ContactFriendAdapter owner) {
		this.owner = owner;
	}
	
}
