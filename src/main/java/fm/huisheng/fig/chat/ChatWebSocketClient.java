/*
 * WebSocket client whose callbacks, run on the socket library's thread, feed state back into the
 * owning ChatConnectionManager: opening resets the reconnect state, pings and starts a resend,
 * each text frame goes to parseResponse, and a close schedules a delayed reconnect check.
 */
package fm.huisheng.fig.chat;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

class ChatWebSocketClient extends WebSocketClient {
    final ChatConnectionManager owner;

    public ChatWebSocketClient(ChatConnectionManager owner, URI serverUri, Draft draft) {
        super(serverUri, draft);
        this.owner = owner;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d("Chat", "Status: " + "Connected to " + ChatConnectionManager.maskCookie(owner.lastUrl));
        // set reconnect need to false when we success connect to the server
        owner.needReconnect = false;
        // reset the connectingOrClosingRetryTime to 0
        owner.connectingOrClosingRetryTime = 0;
        // send a ping package after open successfully
        owner.sendPing();
        //resend message after open
        new ResendThread(this).start();
    }

    @Override
    public void onMessage(String message) {
        Log.d("Chat", "Status: " + "Received " + message);
        owner.parseResponse(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d("Chat", "Status: Connection Close.");
        Log.d("Chat", "Reason: " + reason + ", code: " + code);
        // no reconnect when the close reason is "404"
        if (!"404".equals(reason)) {
            // Any other reason, null included, starts the delayed flag check; the reconnect itself
            // waits for the next getInstance call.
            new ReconnectFlagThread(this).start();
        }
    }

    @Override
    public void onError(Exception ex) {
        // Errors are only logged; no reconnect is scheduled from this callback.
        Log.d("Chat", "onError");
        Log.d("Chat", ex.toString());
    }
}
