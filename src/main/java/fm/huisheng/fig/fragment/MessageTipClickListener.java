/*
 * Click handler attached to the add-friend tip; a tap calls clearEmptyLayout on the message
 * fragment through the layout listener that created it.
 */
package fm.huisheng.fig.fragment;

import android.view.View;

class MessageTipClickListener implements View.OnClickListener {
    final MessageTipLayoutListener owner;

    MessageTipClickListener(MessageTipLayoutListener parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(View view) {
        this.owner.fragment.clearEmptyLayout();
    }
}
