/*
 * Retry button handler: hides the empty view, shows the list and starts loadContacts. That call
 * also records the per-number flag, so later getData calls go straight to the list.
 */
package fm.huisheng.fig.common.view.contact;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
    final ContactFriendView owner;

    RetryClickListener(ContactFriendView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        this.owner.emptyView.setVisibility(View.GONE);
        this.owner.listView.setVisibility(View.VISIBLE);
        this.owner.loadContacts();
    }
}
