/*
 * Positive-button handler of the delete confirmation dialog; it reaches the message fragment
 * through the menu and long-press listeners and deletes the friend at the stored position.
 */
package fm.huisheng.fig.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final FriendMenuClickListener outer;

    DeleteConfirmListener(FriendMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.outer.fragment.deleteFriend(this.outer.position);
    }
}
