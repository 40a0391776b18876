/*
 * Reloads the stranger list on any broadcast it receives and ignores the intent's action and
 * extras; which broadcasts arrive depends on how it is registered.
 */
package fm.huisheng.fig.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StrangerMessageReceiver extends BroadcastReceiver {

	final StrangerMessageActivity owner;

	StrangerMessageReceiver(StrangerMessageActivity activity) {
		super();
		this.owner = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.refreshList();
	}
}
