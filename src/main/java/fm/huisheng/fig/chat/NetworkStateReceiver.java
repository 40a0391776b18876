/*
 * Connectivity receiver registered by ChatService: whenever the network is reported available it
 * starts a StatusCheckThread to ping or reconnect; broadcasts reporting no network are ignored.
 */
package fm.huisheng.fig.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import fm.huisheng.fig.util.AppUtils;

class NetworkStateReceiver extends BroadcastReceiver {
    final ChatService service;

    NetworkStateReceiver(ChatService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (AppUtils.isNetworkAvailable(context)) {
            Log.d("ChatService", "network state connected now!");
            new StatusCheckThread(service).start();
        }
    }

}
