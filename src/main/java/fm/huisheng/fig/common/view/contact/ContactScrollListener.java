/*
 * Switches the header hint text as the contact list scrolls, but only while the list holds both
 * figers and invitees.
 */
package fm.huisheng.fig.common.view.contact;

import android.widget.AbsListView;

class ContactScrollListener implements AbsListView.OnScrollListener
{
    final ContactFriendView owner;

    ContactScrollListener(ContactFriendView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // When the first visible row is past the title row's index the invite hint shows; at or
        // above that index the figer hint shows.
        if (this.owner.figerState == 1)
        {
            if (firstVisibleItem > this.owner.firstNotFigerPosition)
            {
                this.owner.hintView.setText("邀请好友一起玩");
            }
            else
            {
                this.owner.hintView.setText("通讯录中的疯友");
            }
        }

    }
}
