/*
 * Long-press menu for friend rows. It shows a three-item list whose indices match the cases in
 * FriendMenuClickListener, plus a cancel button with no handler.
 */
package fm.huisheng.fig.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import fm.huisheng.fig.pojo.FriendPojo;

class FriendLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageFragment fragment;

    FriendLongClickListener(MessageFragment frag) {
        this.fragment = frag;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        String[] options = new String[]{"发消息给该用户", "屏蔽", "删除"};
        // The second item's label is chosen from the friend's current block state, so the same
        // index toggles either way.
        if (this.fragment.friends.get(position).getIsBlock()) {
            options[1] = "解除屏蔽";
        } else {
            options[1] = "屏蔽";
        }
        FriendPojo friend = this.fragment.friends.get(position);
        // Relationship 100 rows get no menu; returning false leaves the long press unconsumed.
        if (friend.getRelationship() == 100) {
            return false;
        }
        String title = friend.getUserName() + " (疯拍号:" + friend.getUserId() + ")";
        // The title combines user name and user id; the row position goes into the menu listener,
        // which reads friends again when an item is picked.
        new AlertDialog.Builder(this.fragment.getActivityOrDefault()).setTitle(title).setItems(options, new FriendMenuClickListener(this, position)).setCancelable(true).setNegativeButton("取消", null).create().show();
        return true;
    }
}
