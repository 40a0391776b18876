/*
 * Run by ChatService and NetworkStateReceiver: fetching the manager may already reconnect, then it
 * pings when connected and otherwise calls the throttled reconnect.
 */
package fm.huisheng.fig.chat;

class StatusCheckThread extends Thread {
    final ChatService service;

    StatusCheckThread(ChatService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        if (ChatConnectionManager.getInstance(service.getApplicationContext()).isConnected()) {
            ChatConnectionManager.getInstance(service.getApplicationContext()).sendPing();
        } else {
            ChatConnectionManager.getInstance(service.getApplicationContext()).reconnect();
        }
    }
}
