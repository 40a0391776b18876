/*
 * Runs one stranger-row tap for StrangerItemClickListener. It reads that user's messages on the
 * timer thread, then posts ShowImagesRunnable when there are any, or else NoImagesHintRunnable, to
 * the UI thread.
 */
package fm.huisheng.fig.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import fm.huisheng.fig.data.MessagePojoHandler;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.WSImagePojo;

import java.util.List;
import java.util.TimerTask;

/**
 * Single-tap action on a Timer thread: loads this stranger's messages, then shows them or a hint.
 */
class SingleTapTimerTask extends TimerTask {

	final StrangerItemClickListener parent;
	final int position;
	final FriendPojo pojo;
	/**
	 * The tapped row view; it may be null, which NoImagesHintRunnable checks.
	 */
	final View view;

	SingleTapTimerTask(StrangerItemClickListener parent, int position,
			FriendPojo pojo, View view) {
		super();
		this.parent = parent;
		this.position = position;
		this.pojo = pojo;
		this.view = view;
	}

	@Override
	public void run() {
		Log.d(StrangerMessageActivity.TAG,
				"messageListView.setOnItemClickListener position: "
						+ position);
		// The database read stays on the timer thread; only UI updates are posted.
		List<WSImagePojo> imageList = MessagePojoHandler.INS
				.listMessagesFrom(parent.owner.database, Integer
						.valueOf(pojo.getUserId()));
		// A null list and an empty list are handled alike and lead to the hint branch.
		if (imageList != null && imageList.size() > 0) {
			// The adapter shows the reply hint on this row at its next draw, then resets this.
			parent.owner.selectedPosition = position;
			// Set before the post, so the adapter sees the position when the images are shown.
			parent.owner.runOnUiThread(new ShowImagesRunnable(this,
					imageList));
		} else if (parent.owner.context != null) {
			((Activity)parent.owner.context)
					.runOnUiThread(new NoImagesHintRunnable(this));
		}
	}
}
