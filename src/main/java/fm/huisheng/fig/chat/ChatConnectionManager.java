/*
 * Process-wide owner of the chat WebSocket. It builds the socket url from the stored user cookie,
 * opens a ChatWebSocketClient, sends status updates, image messages and pings as JSON, and routes
 * incoming frames through parseResponse. Connection state lives in package-visible fields that the
 * client callbacks and helper threads read and write directly: onOpen clears needReconnect and
 * starts ResendThread, onClose starts ReconnectFlagThread, which may set needReconnect, and the
 * next getInstance call then reconnects. Sends made while the socket is not open are kept for
 * ResendThread to replay after the next open.
 */
package fm.huisheng.fig.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.Gson;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;
import fm.huisheng.fig.data.SendingQueueManager;
import fm.huisheng.fig.data.WsMessageParser;
import fm.huisheng.fig.pojo.UpdateStatus;
import fm.huisheng.fig.pojo.WSImagePojo;
import fm.huisheng.fig.pojo.WSStatusData;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.SoundPlayer;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.java_websocket.drafts.Draft_17;

public class ChatConnectionManager {

    // general
    public static ChatConnectionManager instance = null;
    /**
     * Replaced by the context passed to the first getInstance call; parseResponse hands it to
     * ChatHandler and AppPreferences.
     */
    public static Context appContext = null;
    public static SoundPlayer soundPlayer = null;

    //connection part
    ChatWebSocketClient client = null;
    // url of the last connection attempt
    String lastUrl = null;
    // set when the connection dropped; getInstance() then reconnects
    // and onOpen() resets it to false
    boolean needReconnect = false;
    // status messages to resend once the connection is open
    List<String> resendMsgQueue = null;
    // uid of the failed messages (added to by any thread while ResendThread takes them out)
    Set<String> sendFailedCUids = null;

    /**
     * Source of the login summary whose userCookie entry ends every connection url.
     */
    private AppPreferences cookieStore = null;

    // time of the last connect() attempt, used to throttle connecting
    private long lastConnectedTime = 0L;
    // time of the last reconnect attempt while the client was closing
    long connectingOrClosingRetryTime = 0L;

    // true while CloseAndReconnectThread is closing the client
    boolean isCloseBlocking = false;
    // when CloseAndReconnectThread started closing, checked together with isCloseBlocking
    long lastCloseBlockingTime = 0L;


    /**
     * Only reached through getInstance, which assigns appContext before this runs, so the
     * preferences are built from that context.
     */
    private ChatConnectionManager() {
        resendMsgQueue = new ArrayList<>();
        sendFailedCUids = Collections.synchronizedSet(new HashSet<String>());

        cookieStore = new AppPreferences(appContext);

        // reconnect part
        needReconnect = false;
        connectingOrClosingRetryTime = 0L;
        isCloseBlocking = false;
        lastCloseBlockingTime = 0L;

    }

    /**
     * Besides returning the singleton, each call is a reconnect trigger: a pending needReconnect
     * is dropped if the client is already connecting or open, otherwise reconnect runs. reconnect
     * may return early and leave the flag set, so a later call retries; only this branch and
     * onOpen clear it.
     */
    public static ChatConnectionManager getInstance(Context context) {
        if (appContext == null) {
            appContext = MyApplication.getInstance();
        }
        if (instance == null) {
            synchronized (ChatConnectionManager.class) {
                if (instance == null) {
                    instance = new ChatConnectionManager();
                    appContext = context;
                    soundPlayer = SoundPlayer.getInstance();
                }
            }
        }
        if (instance.needReconnect) {
            if (instance.client != null && (instance.client.isConnecting() || instance.client.isOpen())) {
                Log.d("Chat", "mNeedReconnect is true but is connecting or open");
                instance.needReconnect = false;
            } else {
                Log.d("Chat", "isNeedReconnect so make reconnection");
                instance.reconnect();
            }
        }
        return instance;
    }

    // hides the user cookie at the end of the url for logging
    static String maskCookie(String url) {
        if (url == null) {
            return null;
        }
        return url.substring(0, url.lastIndexOf('/') + 1) + "***";
    }

    /**
     * Starts a fresh client for the current user cookie; the client's connect returns at once, and
     * onOpen or onClose report the outcome later on the socket's thread.
     */
    public void connect() {
        Log.d("Chat", "connect");
        // make sure we don't call connect too often
        // so we block the call by MAX_MAKING_CONNECT_INTERVAL
        long now = System.currentTimeMillis();
        // Example: after a connect at 5000 ms, a call at 5600 ms (600 < 1000) is dropped; one at
        // 6200 ms proceeds and stores 6200.
        if (now - lastConnectedTime < 1000) {
            Log.d("Chat", "--------quiting  now - lastConnectedTime < MAX_MAKING_CONNECT_INTERVAL");
            return;
        } else {
            lastConnectedTime = now;
        }
        String ucookie = cookieStore.getLoginSummary().get("userCookie");
        String url = "ws://chat-server.example:7131/ucookie/" + ucookie;
        // Kept for the log line in onOpen, which masks the cookie part.
        lastUrl = url;
        try {
            URI uri = new URI(url);
            Log.d("Chat", "startConnection : " + maskCookie(url));
            client = new ChatWebSocketClient(this, uri, new Draft_17());
            client.connect();
        } catch (URISyntaxException e) {
            Log.d("Chat", "URISyntaxException to: " + maskCookie(url));
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order: the throttle shared with connect, network availability, then client
     * state. Only a closed client, or a closing one past the retry window, reaches the
     * close-and-reconnect thread.
     */
    public void reconnect() {
        Log.d("Chat", "reconnect");
        // make sure we don't frequent call the reconnect
        // so we block the call of reconnect by MAX_MAKING_CONNECT_INTERVAL
        long now = System.currentTimeMillis();
        if (now - lastConnectedTime < 1000) {
            Log.d("Chat", "-----------[NOT] trying to reconnect - because we just connecting in MAX_MAKING_CONNECT_INTERVAL time");
            return;
        }
        if (!AppUtils.isNetworkAvailable(MyApplication.getInstance())) {
            Log.d("Chat", "network is not avaliable when reconnect");
            return;
        }
        if (client == null) {
            Log.d("Chat", "connect when client == null in reconnect");
            connect();
            return;
        } else if (client.isOpen()) {
            Log.d("Chat", "----------------reconnect isOpen()");
            return;
        } else if (client.isConnecting()) {
            Log.d("Chat", "----------------reconnect isConnecting()");
            return;
        } else if (client.isClosing()) {
            Log.d("Chat", "----------------reconnect isClosing()");
            now = System.currentTimeMillis();
            // connectingOrClosingRetryTime starts at 0 and onOpen resets it to 0, so the first
            // closing retry always passes; after a retry at 10000 ms, further closing-state calls
            // are refused until 12000 ms.
            if (now - connectingOrClosingRetryTime < 2000) {
                Log.d("Chat", "[reconnect] now - connectingOrClosingRetryTime  < MAX_CONNECTING_OR_CLOSING_RETRY_TIME_INTERVAL");
                return;
            } else {
                Log.d("Chat", "[reconnect] > MAX_CONNECTING_OR_CLOSING_RETRY_TIME_INTERVAL");
                connectingOrClosingRetryTime = now;
            }
        }
        // close and reconnect off the calling thread
        new CloseAndReconnectThread(this).start();
    }

    /**
     * Closes with code 1000 and drops the reference, so isConnected returns false and the next
     * reconnect goes straight to connect.
     */
    public void disconnect() {
        if (client != null) {
            client.close(1000);
            client = null;
        }
    }

    public boolean isConnected() {
        if (client == null) {
            return false;
        } else {
            return client.isOpen();
        }
    }

    /**
     * Sends without checking the socket state; StatusCheckThread checks isConnected first, and
     * onOpen calls it once the socket is open.
     */
    public void sendPing() {
        if (client != null) {
            client.send("{\"action\": \"ping\"}");
        }
    }

    /**
     * Three outcomes: sent on an open socket, dropped when there is no client, or, on a socket
     * that is not open, its cuid is recorded for ResendThread and a reconnect is requested.
     */
    public void sendImageMessage(WSImagePojo msg) {
        Log.d("Chat", "sendImgMsg()");
        Gson gson = new Gson();
        Log.d("Chat", "send msg is " + gson.toJson(msg));
        String json = gson.toJson(msg);
        if (json != null) {
            if (client == null) {
                Log.d("Chat", "sendImgMsg hit : client == null");
            } else if (client.isOpen()) {
                client.send(json);
            } else {
                Log.d("Chat", "client not isOpen when send , send the msg: " + json + " failed");
                sendFailedCUids.add(msg.getCUid());
                reconnect();
            }
        }
    }

    /**
     * Mirrors sendImageMessage, but an unsent update is queued as its full JSON text, which
     * ResendThread replays verbatim after the next open.
     */
    public void sendStatusUpdate(WSStatusData msg) {
        if (ObjectUtils.isNull(msg)) {
            return;
        }
        Log.d("Chat", "sendUpdateMsg");
        Gson gson = new Gson();
        String json = gson.toJson(msg);
        Log.d("Chat", json);
        if (json != null) {
            if (client == null) {
                Log.d("Chat", "sendUpdateMsg hit : client == null");
            } else if (client.isOpen()) {
                client.send(json);
            } else {
                Log.d("Chat", "client not isOpen when send , push the status: " + json + " to resendMsgQueue");
                resendMsgQueue.add(json);
                reconnect();
            }
        }
    }

    /**
     * Called from onMessage on the socket's callback thread; the type chosen by WsMessageParser
     * picks the branch, and unlisted types are ignored.
     */
    void parseResponse(String data) {
        Log.d("Chat", "parseResponse()");
        if (StringUtils2.isEmpty(data)) {
            return;
        }
        switch (WsMessageParser.INS.getMessageType(data)) {
            case 31991:
                Log.e("Chat", "receive msg unknown");
                break;
            case 31992:
                Log.d("Chat", "receive pong");
                break;
            case 31993:
            case 31995:
                // handle an incoming chat message
                Log.d("Chat", "receive msg image");
                Log.d("Chat", "start " + System.currentTimeMillis());
                WSImagePojo msg = WsMessageParser.INS.parseImageMessage(data);
                // Null here, such as when no writable database is available, skips both the status
                // update and the sound.
                WSStatusData msgUpdate = ChatHandler.INS.handleIncomingMessage(appContext, msg);
                if (msgUpdate != null) {
                    sendStatusUpdate(msgUpdate);
                    Log.d("Chat", "play a new message sound");
                    AppPreferences ap = AppPreferences.getInstance(appContext);
                    // Plays the sound once per cuid: a redelivered message matches the stored
                    // cuid, and a blocked sender's cuid was already stored by
                    // handleIncomingMessage, so neither plays it.
                    if (!ap.getLastReceivedMsgCuid().equals(msg.getCUid())) {
                        soundPlayer.playSound(R.raw.new_message);
                        ap.saveLastReceivedMsgCuid(msg.getCUid());
                    }
                }
                Log.d("Chat", "end " + System.currentTimeMillis());
                break;
            case 31996:
                UpdateStatus status = new Gson().fromJson(data, UpdateStatus.class);
                // Only a confirmation carrying a cuid and status 1 removes the pending entry from
                // the sending queue and broadcasts the alert intent; anything else is ignored.
                if (status != null && status.getCuid() != null && status.getStatus() == 1) {
                    SendingQueueManager.getInstance().removeByCuid(status.getCuid());
                    LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(new Intent("fm.fig.BROADCAST_SHOW_ALERT"));
                }
                break;
            default:
                break;
        }
    }
}
