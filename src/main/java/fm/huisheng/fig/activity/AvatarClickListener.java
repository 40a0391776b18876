/*
 * Click handler for a stranger row's avatar; it only writes a debug log line and keeps a reference
 * to its adapter.
 */
package fm.huisheng.fig.activity;

import android.util.Log;
import android.view.View;

class AvatarClickListener implements View.OnClickListener {

	final StrangerListAdapter adapter;

	AvatarClickListener(StrangerListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Log.d(StrangerMessageActivity.TAG, "imageView clicked!");
	}
}
