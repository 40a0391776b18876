/*
 * Feeds image frames straight into ChatHandler.handleIncomingMessage and checks the reply's status
 * and the local database for four kinds of sender: a friend, a deleted friend, a blocked friend
 * and an unknown user. The test first logs in a fresh stub account, clears the preference and
 * database singletons, and seeds three friend rows, all before any frame is handled. receive
 * builds and parses each frame and status reads the reply. Only the unknown sender needs the stub
 * server, and its result arrives asynchronously.
 */
package fm.huisheng.fig.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.data.MessagePojoHandler;
import fm.huisheng.fig.data.WsMessageParser;
import fm.huisheng.fig.fragment.MessageFragmentTest;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.WSStatusData;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;

@RunWith(RobolectricTestRunner.class)
public class ChatHandlerTest {

	Application app = RuntimeEnvironment.getApplication();
	SQLiteDatabase db;
	/**
	 * Uid of the logged-in account; receive puts it in each frame's "to", so it must be set before
	 * the first receive.
	 */
	int me;

	@Test
	public void friendsAreStoredBlockedAreDroppedAndStrangersLookedUp() throws Exception {
		StubServer.ensureStarted();
		StubUser account = StubUser.register(MessageFragmentTest.newPhone(), "secret", "我");
		StubUser stranger = StubUser.register(MessageFragmentTest.newPhone(), "secret", "路人");
		me = account.uid;
		// Clearing both singletons makes the login saved next and the database opened after it
		// belong to this account rather than to one an earlier test left behind.
		AppPreferences.instance = null;
		FigDatabase.reset();
		AppPreferences.getInstance(app).saveLogin(me, account.mobile, "86", "我", "secret", account.ucookie, "", false);
		db = FigDatabase.getInstance(app).getWritable();
		// Seeds rows: 501 as a plain friend, 502 with the blocked flag set, and 503 with
		// relationship 2, which the asserts below treat as deleted (0 friend, 1 stranger).
		FriendDbHandler.INS.insertOrUpdate(new FriendPojo("501", "好友", "", "13900000501", null, false, 0, 0), db);
		FriendDbHandler.INS.insertOrUpdate(new FriendPojo("502", "被屏蔽", "", "13900000502", null, true, 0, 0), db);
		FriendDbHandler.INS.insertOrUpdateWithRelationship(
				new FriendPojo("503", "已删除", "", "13900000503", null, false, 0, 0), db, 2);

		// a friend's message is stored and answered "received"
		assertEquals(3, status(receive("m1", 501)));
		assertEquals(1, MessagePojoHandler.INS.listMessagesFrom(db, 501).size());
		assertEquals(0, FriendDbHandler.INS.findByUserId(db, "501").getRelationship());

		// a deleted friend's message is stored and brings them back as a stranger
		assertEquals(3, status(receive("m3", 503)));
		assertEquals(1, MessagePojoHandler.INS.listMessagesFrom(db, 503).size());
		assertEquals(1, FriendDbHandler.INS.findByUserId(db, "503").getRelationship());

		// a blocked friend's message is answered "received" but dropped, and marked heard (no sound)
		assertEquals(3, status(receive("m2", 502)));
		assertEquals(0, MessagePojoHandler.INS.listMessagesFrom(db, 502).size());
		// The blocked message is not stored, yet it still becomes the last received cuid.
		assertEquals("m2", AppPreferences.getInstance(app).getLastReceivedMsgCuid());

		// an unknown sender is looked up on the server and stored as a stranger with the message
		assertEquals(3, status(receive("m4", stranger.uid)));
		// The server lookup completes off the calling thread, so the stored message is polled for
		// up to 10 s instead of being asserted at once.
		assertTrue(TestUtil.waitFor(() -> MessagePojoHandler.INS.listMessagesFrom(db, stranger.uid).size() == 1, 10000));
		FriendPojo found = FriendDbHandler.INS.findByUserId(db, String.valueOf(stranger.uid));
		assertEquals("路人", found.getUserName());
		assertEquals(1, found.getRelationship());
	}

	WSStatusData receive(String cuid, int from) {
		String frame = "{\"action\":\"send_msg\",\"cuid\":\"" + cuid + "\",\"expire\":8,\"from\":" + from + ",\"to\":" + me
				+ ",\"meta\":0,\"msg_type\":\"image\",\"ts\":1,\"v\":1,\"url\":\"http://media.example/" + cuid + "\"}";
		return ChatHandler.INS.handleIncomingMessage(app, WsMessageParser.INS.parseImageMessage(frame));
	}

	static int status(WSStatusData reply) {
		// Reads "status" through Gson's JSON tree, so the check depends only on the serialized
		// field name.
		return new Gson().toJsonTree(reply).getAsJsonObject().get("status").getAsInt();
	}
}
