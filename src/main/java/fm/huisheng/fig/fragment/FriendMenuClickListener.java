/*
 * Dispatches the long-press menu choice by item index. Index 0 makes the friend current and
 * switches the activity to mode -55. Index 1 toggles blocking. Index 2 asks for confirmation
 * before deleting through DeleteConfirmListener.
 */
package fm.huisheng.fig.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.activity.FpMainActivity;
import fm.huisheng.fig.pojo.FriendPojo;

class FriendMenuClickListener implements DialogInterface.OnClickListener {
    final FriendLongClickListener outer;
    final int position;

    FriendMenuClickListener(FriendLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Log.d(MessageFragment.TAG, "send msg btn click");
                // pendingPosition is also written by OpenViewerTask; here it records the row that
                // the message is being sent to.
                this.outer.fragment.pendingPosition = this.position;
                FpMainActivity activity = (FpMainActivity) this.outer.fragment.getHostActivity();
                FriendPojo friend = this.outer.fragment.friends.get(this.position);
                MyApplication.getInstance().setCurrentFriend(friend);
                activity.setMode(-55);
                break;
            case 1:
                this.outer.fragment.toggleBlock(this.outer.fragment.friends.get(this.position));
                break;
            case 2:
                Log.d(MessageFragment.TAG, "delete btn click");
                // Deletion happens only from this dialog's positive button; the negative button
                // has a null listener and just closes the dialog.
                new AlertDialog.Builder(this.outer.fragment.context).setTitle("提示").setMessage("确认删除该好友？").setPositiveButton("确定", new DeleteConfirmListener(this)).setNegativeButton("取消", null).show();
                break;
            // Indices outside 0 to 2 are ignored.
            default:
                break;
        }
    }
}
