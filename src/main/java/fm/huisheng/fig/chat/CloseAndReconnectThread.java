/*
 * Closes the current client off the caller's thread, waits half a second, then connects again if
 * no open client is left. isCloseBlocking and lastCloseBlockingTime stop a second thread from
 * closing within ten seconds of the first.
 */
package fm.huisheng.fig.chat;

import android.util.Log;

class CloseAndReconnectThread extends Thread {
    final ChatConnectionManager owner;

    CloseAndReconnectThread(ChatConnectionManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            long now = System.currentTimeMillis();
            // Example: a thread starting at 20000 ms sets the flag; another starting at 25000 ms
            // sees 5000 < 10000 and returns without closing or connecting.
            if (owner.isCloseBlocking && now - owner.lastCloseBlockingTime < 10000) {
                Log.d("Chat", "---- isCloseBlocking == true && now - lastCloseBlockingTime < MAX_CLOSE_BLOCKING_TIME ");
                return;
            }
            Log.d("Chat", "-----------client.closeBlocking()");
            owner.isCloseBlocking = true;
            owner.lastCloseBlockingTime = now;
            // after close, isOpen() will be false to allow the reconnection
            if (owner.client != null) {
                owner.client.close();
            }
            // close() does not wait for the socket to shut, so this pause gives it time to leave
            // the open state before the isOpen check below.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Log.d("Chat", "close blocking InterruptedException");
            e.printStackTrace();
        } finally {
            // Reset on the way out so a later reconnect is not held back by the ten-second window.
            owner.isCloseBlocking = false;
            owner.lastCloseBlockingTime = 0;
        }
        // connect still applies its one-second throttle, so a connect made by another path within
        // the last second makes this call do nothing.
        if (owner.client == null || !owner.client.isOpen()) {
            Log.d("Chat", "----------reconnect : trying to connect after release");
            owner.connect();
        }
    }
}
