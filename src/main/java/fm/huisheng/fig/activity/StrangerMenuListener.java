/*
 * Handles the long-press menu: item 0 adds the stranger at the stored position as a friend, and
 * item 1 opens a second dialog offering delete, delete-and-block or cancel, answered by
 * DeleteFriendListener.
 */
package fm.huisheng.fig.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

class StrangerMenuListener implements DialogInterface.OnClickListener {

	final StrangerItemLongClickListener parent;
	final int position;

	StrangerMenuListener(StrangerItemLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			parent.owner.addFriend(position);
			break;
		case 1:
			Log.d(StrangerMessageActivity.TAG, "delete btn click");
			String[] items = new String[] { "删除", "删除并屏蔽", "取消" };
			// This dialog has no negative button; its cancel entry is handled by
			// DeleteFriendListener's default case.
			new AlertDialog.Builder(parent.owner.context)
					.setTitle("确定删除陌生朋友？")
					.setItems(items, new DeleteFriendListener(this)).show();
			break;
		default:
			break;
		}
	}
}
