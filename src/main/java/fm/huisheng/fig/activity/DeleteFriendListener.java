/*
 * Handles the delete-confirmation list: item 0 deletes the stranger at the stored position, item 1
 * also passes true for the block option, and the cancel item falls to the default case.
 */
package fm.huisheng.fig.activity;

import android.content.DialogInterface;

class DeleteFriendListener implements DialogInterface.OnClickListener {

	final StrangerMenuListener parent;

	DeleteFriendListener(StrangerMenuListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			parent.parent.owner.deleteFriend(parent.position, false);
			break;
		case 1:
			parent.parent.owner.deleteFriend(parent.position, true);
			break;
		default:
			break;
		}
	}
}
