// Stand-in for the app's chat server (ws://chat-server.example:7131/ucookie/<ucookie>), part of
// StubServer. A connection is the user of a valid session cookie; any other is closed with reason
// "404" on its first frame (the client then does not reconnect). JSON text frames: ping -> pong;
// send_msg goes to its "to" user now if connected, else is queued for that user's next connect,
// and the sender gets {"action":"update_status","cuid":..,"status":1}; update_status frames of a
// recipient (3 received, 5 opened, 7 screenshot) go on the same way to the original sender.
package fm.huisheng.fig.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

class ChatServer extends WebSocketServer {

	final StubServer server; // its lock guards all state here too
	final Map<WebSocket, Integer> users = new HashMap<WebSocket, Integer>();
	final Map<Integer, WebSocket> online = new HashMap<Integer, WebSocket>();
	final Map<Integer, List<String>> queued = new HashMap<Integer, List<String>>();
	final Map<String, Integer> senders = new HashMap<String, Integer>(); // cuid -> sender
	private final CountDownLatch started = new CountDownLatch(1);
	private Exception startError;

	ChatServer(StubServer server) {
		super(new InetSocketAddress("127.0.0.1", 7131));
		this.server = server;
	}

	void startAndWait() throws Exception {
		start();
		if (!started.await(10, TimeUnit.SECONDS))
			throw new IllegalStateException("chat server did not start");
		if (startError != null)
			throw startError;
	}

	@Override
	public void onStart() {
		started.countDown();
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
		String path = handshake.getResourceDescriptor();
		synchronized (server) {
			StubServer.Session session = path.startsWith("/ucookie/")
					? server.sessions.get(path.substring("/ucookie/".length())) : null;
			// closing from inside onOpen trips Java-WebSocket 1.3.4's handshake decoder, so a
			// connection without a valid session is closed on its first frame (the app pings at once)
			if (session == null || !Objects.equals(session.did, session.account.did))
				return;
			int uid = session.account.id;
			users.put(conn, uid);
			online.put(uid, conn);
			List<String> waiting = queued.remove(uid);
			if (waiting != null)
				for (String frame : waiting)
					conn.send(frame);
		}
	}

	@Override
	public void onMessage(WebSocket conn, String message) {
		JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
		String action = frame.has("action") ? frame.get("action").getAsString() : "";
		Integer uid;
		synchronized (server) {
			uid = users.get(conn);
		}
		if (uid == null) { // closed outside the lock: the socket's close waits for onClose, which takes it
			conn.close(CloseFrame.POLICY_VALIDATION, "404");
			return;
		}
		synchronized (server) {
			if ("ping".equals(action)) {
				conn.send("{\"action\":\"pong\"}");
			} else if ("send_msg".equals(action)) {
				String cuid = frame.get("cuid").getAsString();
				frame.addProperty("from", uid);
				senders.put(cuid, uid);
				deliver(frame.get("to").getAsInt(), frame.toString());
				JsonObject ack = new JsonObject();
				ack.addProperty("action", "update_status");
				ack.addProperty("cuid", cuid);
				ack.addProperty("status", 1);
				conn.send(ack.toString());
			} else if ("update_status".equals(action)) {
				Integer sender = senders.get(frame.get("cuid").getAsString());
				if (sender != null)
					deliver(sender, message);
			}
		}
	}

	private void deliver(int uid, String frame) {
		WebSocket conn = online.get(uid);
		if (conn != null && conn.isOpen())
			conn.send(frame);
		else
			queued.computeIfAbsent(uid, k -> new ArrayList<String>()).add(frame);
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
		synchronized (server) {
			Integer uid = users.remove(conn);
			if (uid != null && online.get(uid) == conn)
				online.remove(uid);
		}
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		if (conn == null) { // the listener itself failed, e.g. the port is taken
			startError = ex;
			started.countDown();
		}
	}
}
