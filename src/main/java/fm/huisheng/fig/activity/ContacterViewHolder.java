/*
 * Holds the four views of one contact row, so ContacterAdapter can rebind a recycled row without
 * looking them up again.
 */
package fm.huisheng.fig.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ContacterViewHolder {
    ContacterViewHolder(ContacterAdapter _parent) {
        parent = _parent;
    }

    final ContacterAdapter parent;

    public ImageView avatarView;
    public ImageView selectButton;
    public TextView nameView;
    public TextView phoneView;
}
