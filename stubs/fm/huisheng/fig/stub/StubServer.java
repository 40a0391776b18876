// Stand-in for the app's servers, which can't be had: one small working service for all of the
// app's placeholder hosts (build/hosts points them at 127.0.0.1). HTTPS on 127.0.0.1:443, with the
// key pair of target/stub-server.jks (made by build/keystore.sh for the API hosts), serves the JSON
// API (/api/user/...), which plain HTTP refuses; HTTP on 127.0.0.1:80 serves the upload host of the
// com.qiniu stand-in (POST multipart token, key, file) and the stored files (GET /<key>, as
// http://media.example/<key>); ChatServer is the chat WebSocket on 127.0.0.1:7131. All state (accounts,
// passwords, session cookies per device id, follows, blocks, uploaded contacts, upload tokens,
// stored files, face scores, queued chat messages) is kept in memory for the life of the JVM.
// Test support, through the same HTTP listener so that it reaches this one instance from any
// class loader: setChatUp takes the chat listener down and up again, pushToken reads an account's
// stored push token.
package fm.huisheng.fig.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;

public class StubServer implements HttpHandler {

	static final class Account {
		final int id;
		final String mobile;
		String password;
		String nickname;
		String avatar;
		String did; // device of the newest login
		String pushToken;
		int level = 1;
		int score = 0;
		final Set<Integer> follows = new LinkedHashSet<Integer>();
		final Set<Integer> blocks = new LinkedHashSet<Integer>();
		final Map<String, String> contacts = new LinkedHashMap<String, String>(); // phone -> name

		Account(int id, String mobile, String password, String nickname, String avatar) {
			this.id = id;
			this.mobile = mobile;
			this.password = password;
			this.nickname = nickname;
			this.avatar = avatar;
		}
	}

	static final class Session {
		final Account account;
		final String did;

		Session(Account account, String did) {
			this.account = account;
			this.did = did;
		}
	}

	int nextId = 10001;
	final Map<String, Account> byMobile = new LinkedHashMap<String, Account>();
	final Map<Integer, Account> byId = new LinkedHashMap<Integer, Account>();
	final Map<String, Session> sessions = new HashMap<String, Session>(); // ucookie -> session
	final Map<String, String> upTokens = new HashMap<String, String>(); // token -> key
	final Map<String, byte[]> files = new HashMap<String, byte[]>(); // key -> content
	final Map<String, List<Integer>> scores = new HashMap<String, List<Integer>>(); // template -> scores
	// the current release that checkVersion offers; its file is stored under releaseKey
	String releaseVersion = "1.1";
	int releaseCode = 2;
	String releaseKey = "release/fig-1.1.apk";
	String releaseDesc = "修复了一些问题";
	ChatServer chat;
	boolean chatDown;

	/** Starts all listeners once per JVM (also across Robolectric's class loaders). */
	public static void ensureStarted() {
		synchronized (System.class) {
			if (System.getProperty("fig.stub.server") != null)
				return;
			try {
				new StubServer().start();
			} catch (Exception e) {
				throw new IllegalStateException("stand-in server failed to start", e);
			}
			System.setProperty("fig.stub.server", "127.0.0.1");
		}
	}

	/** Test support: stops the chat listener (its connections close) or starts it again, queued messages kept. */
	public static void setChatUp(boolean up) throws IOException {
		support("chat?up=" + (up ? 1 : 0));
	}

	/** Test support: the push token the server keeps for the account of this mobile, or "" if none. */
	public static String pushToken(String mobile) throws IOException {
		return support("pushToken?mobile=" + mobile);
	}

	private static String support(String call) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL("http://app-backend.example/stub/" + call).openConnection();
		if (conn.getResponseCode() != 200)
			throw new IOException("stand-in server refused /stub/" + call);
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static void main(String[] args) {
		ensureStarted();
		System.out.println("stand-in server: http 127.0.0.1:80, https 127.0.0.1:443, ws 127.0.0.1:7131");
	}

	void start() throws Exception {
		files.put(releaseKey, releaseFile());
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", this);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();

		KeyStore keys = KeyStore.getInstance("JKS");
		char[] password = "changeit".toCharArray();
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stub-server.jks"))) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/", this);
		https.setExecutor(Executors.newCachedThreadPool());
		https.start();

		chat = new ChatServer(this);
		chat.startAndWait();
	}

	// a new chat listener on the same port takes over the old one's queued messages
	private void switchChat(boolean up) throws Exception {
		if (up != chatDown)
			return;
		chatDown = !up;
		if (!up) {
			List<WebSocket> open = new ArrayList<WebSocket>(chat.connections());
			chat.stop(1000);
			for (WebSocket conn : open) // stop() can end before its close frames went out
				conn.closeConnection(CloseFrame.ABNORMAL_CLOSE, "chat down");
			return;
		}
		ChatServer next = new ChatServer(this);
		synchronized (this) {
			next.queued.putAll(chat.queued);
			next.senders.putAll(chat.senders);
			chat = next;
		}
		next.startAndWait();
	}

	// the release's file: a small zip holding its version
	private byte[] releaseFile() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(releaseVersion.getBytes(StandardCharsets.UTF_8));
		}
		return bytes.toByteArray();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		// the raw request target: paths like //api/user/... must not lose their first segment
		String target = ex.getRequestURI().toString();
		int q = target.indexOf('?');
		String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/");
		byte[] body = ex.getRequestBody().readAllBytes();
		if (path.startsWith("/stub/")) {
			Map<String, String> params = new HashMap<String, String>();
			form(q < 0 ? "" : target.substring(q + 1), params);
			String answer = "";
			try {
				if (path.equals("/stub/chat")) // outside the lock: closing connections calls onClose, which takes it
					switchChat("1".equals(params.get("up")));
				else
					synchronized (this) {
						Account account = byMobile.get(params.get("mobile"));
						answer = account == null || account.pushToken == null ? "" : account.pushToken;
					}
			} catch (Exception e) {
				throw new IOException(e);
			}
			byte[] text = answer.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, text.length == 0 ? -1 : text.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(text);
			}
			return;
		}
		String contentType = ex.getRequestHeaders().getFirst("Content-Type");
		int status = 200;
		String type = "application/json; charset=utf-8";
		JsonElement reply;
		byte[] out;
		synchronized (this) {
			if (path.startsWith("/api/user/")) {
				Map<String, String> params = new HashMap<String, String>();
				form(q < 0 ? "" : target.substring(q + 1), params);
				if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded"))
					form(new String(body, StandardCharsets.UTF_8), params);
				// the API carries passwords and session cookies: it answers over TLS only
				reply = ex instanceof HttpsExchange ? api(path.substring("/api/user/".length()), params) : error("https only");
				if (reply == null)
					status = 404;
				else if (!(ex instanceof HttpsExchange))
					status = 403;
				out = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
			} else if ("POST".equals(ex.getRequestMethod())) {
				reply = upload(multipart(contentType, body));
				if (reply == null) {
					status = 401;
					reply = error("invalid upload token");
				}
				out = reply.toString().getBytes(StandardCharsets.UTF_8);
			} else {
				String key = URLDecoder.decode(path.substring(1), StandardCharsets.UTF_8);
				out = files.get(key);
				type = mimeType(key);
				if (out == null) {
					status = 404;
					type = "text/plain; charset=utf-8";
					out = ("no file " + key).getBytes(StandardCharsets.UTF_8);
				}
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	// one API call; null for an unknown name
	JsonObject api(String name, Map<String, String> p) {
		String mobile = p.get("mobile");
		Account account = byMobile.get(mobile);
		JsonObject data = new JsonObject();
		data.addProperty("expire", false);
		data.addProperty("loginOther", false);
		switch (name) {
		case "login":
			if (account == null || !account.password.equals(p.get("password")))
				return envelope(false, error("手机号或密码错误"));
			data.add("data", login(account, p.get("did")));
			return envelope(true, data);
		case "register":
			String password = p.get("password");
			if (account != null || mobile == null || password == null
					|| !("1" + md5(mobile + password + "FIG_KEY")).equals(p.get("sign")))
				return envelope(false, error(account != null ? "该号码已注册" : "签名错误"));
			String nickname = p.get("nickname") != null ? p.get("nickname") : p.get("username");
			account = new Account(nextId++, mobile, password, nickname, p.get("avatar") != null ? p.get("avatar") : "");
			byMobile.put(mobile, account);
			byId.put(account.id, account);
			data.add("data", login(account, p.get("did")));
			return envelope(true, data);
		case "mobileAvailable":
			data.addProperty("available", mobile != null && account == null);
			return envelope(true, data);
		case "forgotPassword":
			if (account == null || p.get("password") == null)
				return envelope(false, error("该号码未注册"));
			account.password = p.get("password");
			data.add("data", login(account, p.get("did")));
			return envelope(true, data);
		case "checkVersion":
			JsonObject release = new JsonObject();
			release.addProperty("version", releaseVersion);
			release.addProperty("versionCode", releaseCode);
			release.addProperty("url", "http://media.example/" + releaseKey);
			release.addProperty("desc", releaseDesc);
			data.add("data", release);
			return envelope(true, data);
		}

		Session session = sessions.get(p.get("ucookie"));
		if (session == null || !Objects.equals(session.did, session.account.did)) {
			data.addProperty("expire", session == null);
			data.addProperty("loginOther", session != null);
			return envelope(true, data);
		}
		Account me = session.account;
		switch (name) {
		case "getFriend":
			data.add("data", users(me.follows));
			JsonArray shield = new JsonArray();
			for (int id : me.blocks)
				shield.add(String.valueOf(id));
			data.add("shield", shield);
			return envelope(true, data);
		case "getRegisterFriend":
			data.add("data", registeredContacts(me));
			return envelope(true, data);
		case "getFollowFriend":
			JsonArray followers = new JsonArray();
			for (Account a : byId.values())
				if (a.follows.contains(me.id))
					followers.add(user(a));
			data.add("data", followers);
			return envelope(true, data);
		case "search":
			JsonArray found = new JsonArray();
			String key = p.get("key");
			for (Account a : byId.values())
				if (a.mobile.equals(key) || String.valueOf(a.id).equals(key) || key != null && key.equals(a.nickname))
					found.add(user(a));
			data.add("data", found);
			return envelope(true, data);
		case "followFriend":
			Account followed = byId.get(toInt(p.get("follow_id")));
			if (followed == null)
				return envelope(false, error("用户不存在"));
			me.follows.add(followed.id);
			data.add("data", user(followed));
			return envelope(true, data);
		case "cancelFollowFriend":
			me.follows.remove(toInt(p.get("follow_id")));
			return envelope(true, data);
		case "shieldFriend":
			if ("1".equals(p.get("isShield")))
				me.blocks.add(toInt(p.get("user_id")));
			else
				me.blocks.remove(toInt(p.get("user_id")));
			return envelope(true, data);
		case "updateList":
			if ("1".equals(p.get("isnew")))
				me.contacts.clear();
			if (p.get("friend") != null)
				for (JsonElement e : JsonParser.parseString(p.get("friend")).getAsJsonArray()) {
					JsonObject c = e.getAsJsonObject();
					me.contacts.put(c.get("p").getAsString(), c.get("n").getAsString());
				}
			data.add("friend", registeredContacts(me));
			return envelope(true, data);
		case "editProfile":
			if (p.get("avatar") != null)
				me.avatar = p.get("avatar");
			if (p.get("username") != null)
				me.nickname = p.get("username");
			JsonObject profile = new JsonObject();
			profile.addProperty("avatar", me.avatar);
			profile.addProperty("nickname", me.nickname);
			data.add("data", profile);
			return envelope(true, data);
		case "loginOut":
			sessions.remove(p.get("ucookie"));
			return envelope(true, data);
		case "updatePushToken":
			me.pushToken = p.get("push_token");
			return envelope(true, data);
		case "getUpToken":
			String token = UUID.randomUUID().toString().replace("-", "");
			upTokens.put(token, p.get("key"));
			data.addProperty("upToken", token);
			return envelope(true, data);
		case "crazyShare":
			// the share page is stored as a file like any upload
			String page = "share/" + me.id + "-" + UUID.randomUUID().toString().replace("-", "") + ".html";
			files.put(page, ("<html><head><meta charset=\"utf-8\"><title>疯拍</title></head><body><img src=\""
					+ p.get("url") + "\"><p>" + me.nickname + " 的颜击败了 " + p.get("beat") + "% 的人，相似度 "
					+ p.get("similarity") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
			data.addProperty("url", "http://media.example/" + page);
			return envelope(true, data);
		case "photoScore":
			List<Integer> stored = scores.computeIfAbsent(p.get("template_id"), k -> new ArrayList<Integer>());
			int score = toInt(p.get("score"));
			int lower = 0;
			for (int s : stored)
				if (s < score)
					lower++;
			JsonObject beat = new JsonObject();
			beat.addProperty("beat", stored.isEmpty() ? 0 : lower * 100 / stored.size());
			if ("1".equals(p.get("report"))) {
				stored.add(score);
				me.score = Math.max(me.score, score);
			}
			data.add("data", beat);
			return envelope(true, data);
		default:
			return null;
		}
	}

	// a new session cookie for the account on this device; the newest device wins
	private JsonObject login(Account account, String did) {
		String cookie = UUID.randomUUID().toString().replace("-", "");
		account.did = did;
		sessions.put(cookie, new Session(account, did));
		JsonObject payload = new JsonObject();
		payload.addProperty("ucookie", cookie);
		payload.addProperty("avatar", account.avatar);
		payload.addProperty("nickname", account.nickname);
		payload.addProperty("level", account.level);
		payload.addProperty("score", account.score);
		payload.addProperty("t", (int) (System.currentTimeMillis() / 1000));
		payload.addProperty("uid", account.id);
		return payload;
	}

	// the file of a valid upload token is stored under its key; null when the token is not valid
	private JsonObject upload(Map<String, byte[]> parts) {
		String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
		String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
		String bound = upTokens.get(token);
		if (bound == null || parts.get("file") == null || (key != null && !key.equals(bound)))
			return null;
		files.put(bound, parts.get("file"));
		JsonObject reply = new JsonObject();
		reply.addProperty("key", bound);
		reply.addProperty("hash", Base64.getUrlEncoder().withoutPadding().encodeToString(digest("SHA-1", parts.get("file"))));
		return reply;
	}

	private JsonArray registeredContacts(Account me) {
		JsonArray registered = new JsonArray();
		for (String phone : me.contacts.keySet())
			if (byMobile.containsKey(phone))
				registered.add(user(byMobile.get(phone)));
		return registered;
	}

	private JsonArray users(Set<Integer> ids) {
		JsonArray list = new JsonArray();
		for (int id : ids)
			list.add(user(byId.get(id)));
		return list;
	}

	private static JsonObject user(Account a) {
		JsonObject o = new JsonObject();
		o.addProperty("id", a.id);
		o.addProperty("a", a.avatar);
		o.addProperty("n", a.nickname);
		o.addProperty("p", a.mobile);
		return o;
	}

	private static JsonObject envelope(boolean success, JsonObject data) {
		JsonObject o = new JsonObject();
		o.addProperty("success", success);
		o.add("data", data);
		return o;
	}

	private static JsonObject error(String message) {
		JsonObject o = new JsonObject();
		o.addProperty("error", message);
		return o;
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String mimeType(String key) {
		if (key.endsWith(".jpg"))
			return "image/jpeg";
		if (key.endsWith(".mp4"))
			return "video/mp4";
		if (key.endsWith(".html"))
			return "text/html; charset=utf-8";
		if (key.endsWith(".apk"))
			return "application/vnd.android.package-archive";
		return "application/octet-stream";
	}

	private static void form(String s, Map<String, String> into) {
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static final Pattern PART_NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");

	// the parts of a multipart/form-data body by field name
	private static Map<String, byte[]> multipart(String contentType, byte[] body) {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		if (contentType == null || !contentType.contains("boundary="))
			return parts;
		String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
		byte[] separator = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, separator, 0);
		while (at >= 0) {
			int start = at + separator.length + 2;
			int next = indexOf(body, separator, start);
			int head = indexOf(body, headEnd, start);
			if (next < 0 || head < 0 || head > next)
				break;
			Matcher m = PART_NAME.matcher(new String(body, start, head - start, StandardCharsets.UTF_8));
			if (m.find())
				parts.put(m.group(1), Arrays.copyOfRange(body, head + 4, next - 2));
			at = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}

	static String md5(String text) {
		StringBuilder hex = new StringBuilder();
		for (byte b : digest("MD5", text.getBytes(StandardCharsets.UTF_8)))
			hex.append(String.format("%02x", b));
		return hex.toString();
	}

	private static byte[] digest(String algorithm, byte[] data) {
		try {
			return MessageDigest.getInstance(algorithm).digest(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
