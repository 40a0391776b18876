/*
 * Tells single taps from double taps on the friend list. A first tap on a row schedules an
 * OpenViewerTask on a new Timer, firing just after the double-tap window. A second tap on the same
 * row within the window cancels that timer, makes the friend current and switches the host
 * activity to mode -55. Rows with relationship 100 skip all of this and open stranger messages.
 */
package fm.huisheng.fig.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.activity.FpMainActivity;
import fm.huisheng.fig.pojo.FriendPojo;

import java.util.Timer;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final MessageFragment fragment;
    private int lastPosition;
    private long lastClickTime;
    private Timer pendingTimer;
    private long doubleTapWindow;

    FriendItemClickListener(MessageFragment frag) {
        this.lastClickTime = 0;
        this.lastPosition = -1;
        // Window of 500 ms; the viewer task is scheduled at 520 ms, so a second tap inside the
        // window can still cancel it.
        this.doubleTapWindow = 500;
        this.pendingTimer = null;
        this.fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        FriendPojo friend = this.fragment.friends.get(position);
        if (friend.getRelationship() == 100) {
            this.fragment.openStrangerMessage();
        } else {
            long now = System.currentTimeMillis();
            // Example: taps on row 3 at 1000 and 1400 ms give 400 <= 500, so it is a double tap; a
            // tap on a different row always takes the else branch.
            if (position == this.lastPosition && now - this.lastClickTime <= this.doubleTapWindow) {
                // Null after a double tap, so a third quick tap on the same row does nothing;
                // lastClickTime is not advanced in this branch.
                if (this.pendingTimer != null) {
                    this.pendingTimer.cancel();
                    this.pendingTimer = null;
                    Log.d(MessageFragment.TAG, "setToFriend - " + friend.getUserName());
                    MyApplication.getInstance().setCurrentFriend(friend);
                    ((FpMainActivity) this.fragment.getHostActivity()).setMode(-55);
                }
            } else {
                this.lastClickTime = now;
                // Only one viewer task may be pending: a new single tap cancels the timer left by
                // an earlier row.
                if (this.pendingTimer != null) {
                    this.pendingTimer.cancel();
                    this.pendingTimer = null;
                }
                this.pendingTimer = new Timer();
                this.pendingTimer.schedule(new OpenViewerTask(this, position, friend, view), this.doubleTapWindow + 20);
            }
            this.lastPosition = position;
        }
    }
}
