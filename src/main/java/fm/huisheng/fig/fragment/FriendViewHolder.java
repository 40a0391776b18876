package fm.huisheng.fig.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fm.huisheng.fig.common.view.CircleImageView;

/**
 * Row views cached in the row's tag. rowType is 100 for stranger rows, which the adapter never
 * reuses.
 */
class FriendViewHolder {
    public CircleImageView avatar;
    public TextView nameView;
    public Button countButton;
    public ImageView blockIcon;
    public int rowType; // 100: 陌生朋友行; 0: display normally 简单用它来做占位View的flag
    final FriendListAdapter adapter;

    FriendViewHolder(FriendListAdapter adapter) {
        this.adapter = adapter;
    }
}
