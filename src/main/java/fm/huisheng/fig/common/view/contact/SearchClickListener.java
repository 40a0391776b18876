/*
 * Search button handler; it searches with the owner's stored keyword field, not the input box's
 * current text.
 */
package fm.huisheng.fig.common.view.contact;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final FriendSearchView owner;
	
	SearchClickListener(FriendSearchView owner) {
		this.owner = owner;
	}
 
	@Override
	public void onClick(View view) {
		owner.search(owner.keyword);
		
	}

}
