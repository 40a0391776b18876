/*
 * Handles a tap on a contact row's select button. Only a pojo already marked as a figer and not
 * yet a friend is added, through the adapter's addFriend with the captured position. The button
 * then switches to the selected image right away.
 */
package fm.huisheng.fig.activity;

import android.view.View;
import android.widget.ImageView;

import fm.huisheng.fig.R;
import fm.huisheng.fig.pojo.ContacterPojo;

class ContacterClickListener implements View.OnClickListener {

    ContacterClickListener(ContacterAdapter _parent, ContacterPojo _pojo, int _position) {
        parent = _parent;
        this.pojo = _pojo;
        this.position = _position;
    }

    final ContacterAdapter parent;
    final ContacterPojo pojo;
    final int position;

    @Override
    public void onClick(View v) {
        if (pojo.getIsFiger()) {
            if (!pojo.getIsFriend()) {
                parent.addFriend(position);
                ((ImageView) v)
                        .setImageResource(R.drawable.btn_check_blessing_sel);
            }
        }
    }
}
