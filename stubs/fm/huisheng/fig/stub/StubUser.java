// Test support of the stand-in for the app's servers (StubServer): a second user, on its own
// device id, who acts only through the server's real endpoints, as the app does: register or log
// in, API calls, uploads to the upload host, and a real WebSocket connection to the chat server
// that sends messages and status frames and keeps the frames it receives.
package fm.huisheng.fig.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class StubUser {

	public final String mobile;
	public final String did;
	public String ucookie;
	public int uid;
	private WebSocketClient chat;
	private final List<JsonObject> received = new ArrayList<JsonObject>();

	private StubUser(String mobile) {
		this.mobile = mobile;
		this.did = "stub-" + mobile;
	}

	/** Registers an account with the fields and sign of the app's RegisterTask and keeps its session. */
	public static StubUser register(String mobile, String password, String nickname) throws IOException {
		StubUser user = new StubUser(mobile);
		JsonObject data = user.ok(user.call("register", "password", password, "username", nickname,
				"nickname", nickname, "device_type", "1", "device_info", "stub", "avatar", "",
				"sign", "1" + StubServer.md5(mobile + password + "FIG_KEY")));
		user.ucookie = data.getAsJsonObject("data").get("ucookie").getAsString();
		user.uid = data.getAsJsonObject("data").get("uid").getAsInt();
		return user;
	}

	/** Logs in on this user's own device id (a newer login than the app's device, if the account is the app's). */
	public static StubUser login(String mobile, String password) throws IOException {
		StubUser user = new StubUser(mobile);
		JsonObject data = user.ok(user.call("login", "password", password, "device_type", "1", "device_info", "stub"))
				.getAsJsonObject("data");
		user.ucookie = data.get("ucookie").getAsString();
		user.uid = data.get("uid").getAsInt();
		return user;
	}

	/** POSTs /api/user/NAME with ver, mobile, did, ucookie and the given name, value pairs; returns the whole reply. */
	public JsonObject call(String name, String... pairs) throws IOException {
		StringBuilder form = new StringBuilder("ver=1&mobile=" + mobile + "&did=" + did);
		if (ucookie != null)
			form.append("&ucookie=").append(ucookie);
		for (int i = 0; i < pairs.length; i += 2)
			form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
		return post("https://app-backend.example/api/user/" + name, "application/x-www-form-urlencoded",
				form.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** Makes this user follow (befriend) another user. */
	public void follow(int userId) throws IOException {
		ok(call("followFriend", "follow_id", String.valueOf(userId)));
	}

	/** Uploads a file under key with a token from getUpToken, as the app does; returns its media URL. */
	public String upload(String key, byte[] content) throws IOException {
		String token = ok(call("getUpToken", "key", key)).get("upToken").getAsString();
		String boundary = UUID.randomUUID().toString();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + token + "\r\n--"
				+ boundary + "\r\nContent-Disposition: form-data; name=\"key\"\r\n\r\n" + key + "\r\n--" + boundary
				+ "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + key + "\"\r\n\r\n")
				.getBytes(StandardCharsets.UTF_8));
		body.write(content);
		body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		JsonObject reply = post("http://upload.example/", "multipart/form-data; boundary=" + boundary, body.toByteArray());
		return "http://media.example/" + reply.get("key").getAsString();
	}

	/** Opens this user's chat connection; frames that arrive are kept for await. */
	public void connect() throws Exception {
		chat = new WebSocketClient(new URI("ws://chat-server.example:7131/ucookie/" + ucookie)) {
			@Override
			public void onOpen(ServerHandshake handshake) {
			}

			@Override
			public void onMessage(String message) {
				synchronized (received) {
					received.add(JsonParser.parseString(message).getAsJsonObject());
					received.notifyAll();
				}
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
			}

			@Override
			public void onError(Exception ex) {
			}
		};
		if (!chat.connectBlocking())
			throw new IOException("chat connection refused");
	}

	/** Sends a send_msg frame (msgType image or video) to another user; returns its cuid. */
	public String send(int to, String url, String msgType) {
		String cuid = UUID.randomUUID().toString();
		JsonObject frame = new JsonObject();
		frame.addProperty("action", "send_msg");
		frame.addProperty("cuid", cuid);
		frame.addProperty("expire", 8);
		frame.addProperty("from", uid);
		frame.addProperty("to", to);
		frame.addProperty("meta", 0);
		frame.addProperty("msg_type", msgType);
		frame.addProperty("ts", (int) (System.currentTimeMillis() / 1000));
		frame.addProperty("v", 1);
		frame.addProperty("url", url);
		chat.send(frame.toString());
		return cuid;
	}

	/** Sends an update_status frame (3 received, 5 opened, 7 screenshot) for a message this user got from another. */
	public void sendStatus(String cuid, int status, int from) {
		JsonObject frame = new JsonObject();
		frame.addProperty("action", "update_status");
		frame.addProperty("cuid", cuid);
		frame.addProperty("status", status);
		frame.addProperty("ts", (int) (System.currentTimeMillis() / 1000));
		frame.addProperty("from", from);
		frame.addProperty("to", uid);
		chat.send(frame.toString());
	}

	/** Takes the oldest received frame with this action, waiting up to timeoutMs; null if none came. */
	public JsonObject await(String action, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		synchronized (received) {
			while (true) {
				for (Iterator<JsonObject> it = received.iterator(); it.hasNext();) {
					JsonObject frame = it.next();
					if (frame.has("action") && action.equals(frame.get("action").getAsString())) {
						it.remove();
						return frame;
					}
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0)
					return null;
				received.wait(left);
			}
		}
	}

	/** Closes the chat connection and waits until it is closed, so later frames for this user queue. */
	public void close() throws InterruptedException {
		if (chat != null)
			chat.closeBlocking();
	}

	// the data object of a successful reply
	private JsonObject ok(JsonObject reply) {
		if (!reply.get("success").getAsBoolean())
			throw new IllegalStateException("stand-in server refused: " + reply);
		return reply.getAsJsonObject("data");
	}

	private static JsonObject post(String url, String contentType, byte[] body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", contentType);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body);
		}
		int status = conn.getResponseCode();
		try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
			String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			if (status != 200)
				throw new IOException("HTTP " + status + " from " + url + ": " + reply);
			return JsonParser.parseString(reply).getAsJsonObject();
		}
	}
}
