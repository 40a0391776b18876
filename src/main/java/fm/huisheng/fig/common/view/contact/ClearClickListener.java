/*
 * Click handler that empties the owning search view's input box, which also fires any text
 * watchers attached to it.
 */
package fm.huisheng.fig.common.view.contact;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

	final FriendSearchView owner;
	
	ClearClickListener(FriendSearchView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.searchInput.setText("");
	}

}
