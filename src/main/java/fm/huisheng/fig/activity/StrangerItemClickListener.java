/*
 * Tells single taps from double taps on the stranger list. A first tap schedules a
 * SingleTapTimerTask just after the 500 ms window. A second tap on the same row within that window
 * cancels it, makes that friend current and finishes the screen with a result that asks for the
 * camera.
 */
package fm.huisheng.fig.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.pojo.FriendPojo;

import java.util.Timer;

class StrangerItemClickListener implements AdapterView.OnItemClickListener {

	final StrangerMessageActivity owner;
	private long lastClickTime;
	private int lastPosition;
	/**
	 * Window in milliseconds within which a second tap on the same row counts as a double tap.
	 */
	private long doubleClickInterval;
	private Timer timer;

	StrangerItemClickListener(StrangerMessageActivity activity) {
		this.owner = activity;
		lastClickTime = 0;
		lastPosition = -1;
		doubleClickInterval = 500;
		timer = null;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			final int position, long id) {
		final FriendPojo pojo = owner.friends.get(position);
		long nowTime = System.currentTimeMillis();
		// Example: taps at 1000 and 1300 ms on one row are 300 ms apart, within 500, so the else
		// branch runs.
		if (position != lastPosition
				|| (nowTime - lastClickTime) > doubleClickInterval) {
			lastClickTime = nowTime;
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			timer = new Timer();
			// Fires 20 ms past the window, so the single-tap action runs only once a double tap
			// can no longer arrive.
			timer.schedule(new SingleTapTimerTask(this, position,
					pojo, view), doubleClickInterval + 20);
		} else if (timer != null) {
			timer.cancel();
			timer = null;
			Log.d(StrangerMessageActivity.TAG,
					"setToFriend - " + pojo.getUserName());
			MyApplication.getInstance().setCurrentFriend(pojo);
			Intent intent = new Intent();
			intent.putExtra("tocamera", true);
			owner.setResult(Activity.RESULT_OK, intent);
			owner.finish();
		}
		lastPosition = position;
	}
}
