/*
 * Started from onClose, it waits one second and, if the closed client is still not open, sets the
 * owner's needReconnect; the next ChatConnectionManager.getInstance call does the reconnecting.
 */
package fm.huisheng.fig.chat;

class ReconnectFlagThread extends Thread {
    final ChatWebSocketClient client;

    ReconnectFlagThread(ChatWebSocketClient client) {
        super();
        this.client = client;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            // if the client is still not open after 1s,
            // flag a reconnect for the next getInstance()
            if (client != null && client.isOpen() == false) {
                client.owner.needReconnect = true;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
