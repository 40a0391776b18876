/*
 * Exercises the chat connection end to end against the stub server: each test registers stub
 * users, logs in through the real StartActivity and LoginActivity screens, and then drives the
 * ChatService that login started through Robolectric's ServiceController.
 * ChatConnectionManager.instance is the shared state every helper reads. connected() polls it, and
 * tearDown disconnects it and turns the stub chat back on so the next test starts with the server
 * up. StubServer.setChatUp simulates drops, and alarmUntilConnected replays the service's alarm as
 * further startCommand calls until the socket reopens. newPhone and logIn are public and static so
 * other test classes can reuse them.
 */
package fm.huisheng.fig.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.activity.FpMainActivity;
import fm.huisheng.fig.activity.LoginActivity;
import fm.huisheng.fig.activity.StartActivity;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.data.SendingQueueManager;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.SendingQueueData;
import fm.huisheng.fig.pojo.WSStatusData;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.task2.SendMessageUpImageListener;
import fm.huisheng.fig.util.FigDatabase;
import fm.huisheng.fig.util.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

	/**
	 * Seeded from the clock so repeated runs against one stub server register different numbers.
	 */
	static int next = (int) (System.nanoTime() % 1000000);
	/** The ChatService the last logIn started, as the system runs it; startCommand is its 30-second alarm. */
	static ServiceController<ChatService> chatService;

	Application app = RuntimeEnvironment.getApplication();
	StubUser friend;

	@After
	public void tearDown() throws Exception {
		// Runs even when a test fails while the chat is down, so no later test inherits a dead
		// server.
		StubServer.setChatUp(true);
		if (friend != null) {
			friend.close();
		}
		if (ChatConnectionManager.instance != null) {
			ChatConnectionManager.instance.disconnect();
		}
	}

	public static String newPhone() {
		// The counter wraps at ten million, so every number has 11 digits; next = 1234567 gives
		// "13851234567".
		return String.format("1385%07d", next++ % 10000000);
	}

	/**
	 * From the app's start: StartActivity's log-in button, then LoginActivity with the account's
	 * number and password; runs the ChatService the login started and returns the screen it opened.
	 */
	public static Intent logIn(StubUser account, String password) throws Exception {
		TestUtil.resetApp();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.login_button).performClick();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(start).getNextStartedActivity())
				.setup().get();
		((EditText) login.findViewById(R.id.login_phone_edit)).setText(account.mobile);
		((EditText) login.findViewById(R.id.password_edit)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		Intent[] main = new Intent[1];
		// The one-element array lets the lambda hand back the intent it saw. The wait allows 10 s
		// because the login answers asynchronously.
		assertTrue(TestUtil.waitFor(() -> (main[0] = shadowOf(login).getNextStartedActivity()) != null, 10000));
		Intent service;
		// Services the login started before ChatService are skipped until ChatService's intent
		// comes up.
		do {
			service = shadowOf(login.getApplication()).getNextStartedService();
		} while (!ChatService.class.getName().equals(service.getComponent().getClassName()));
		// Start id 1 is this first command; alarmUntilConnected continues with ids from 2.
		chatService = Robolectric.buildService(ChatService.class, service).create().startCommand(0, 1);
		return main[0];
	}

	static boolean connected() {
		return ChatConnectionManager.instance != null && ChatConnectionManager.instance.isConnected();
	}

	/** Runs the service's alarm until the socket is open again. */
	static boolean alarmUntilConnected() throws InterruptedException {
		// At most six more alarm runs (start ids 2 to 7), each followed by up to 1.5 s of waiting;
		// the loop stops as soon as the socket is open.
		for (int alarm = 2; alarm < 8 && !connected(); alarm++) {
			chatService.startCommand(0, alarm);
			TestUtil.waitFor(ChatServiceTest::connected, 1500);
		}
		return connected();
	}

	/** The oldest frame of that action with that cuid the user got within 10 s (others of the action are dropped). */
	static JsonObject frame(StubUser user, String action, String cuid) throws InterruptedException {
		JsonObject frame;
		do {
			// Frames of the action with another cuid are consumed and discarded. The result is
			// null once a 10 s await returns nothing.
			frame = user.await(action, 10000);
		} while (frame != null && !cuid.equals(frame.get("cuid").getAsString()));
		return frame;
	}

	/** The status the app sent back for the user's message cuid (the server's own ack 1 skipped), or -1. */
	static int statusBack(StubUser user, String cuid) throws InterruptedException {
		JsonObject frame;
		do {
			// Status 1 is the server's own acknowledgment, so those frames are skipped and the
			// first other status for the cuid is returned.
			frame = frame(user, "update_status", cuid);
		} while (frame != null && frame.get("status").getAsInt() == 1);
		return frame == null ? -1 : frame.get("status").getAsInt();
	}

	/** A friend who is connected to the chat and whom the account follows. */
	void befriend(StubUser me, String name) throws Exception {
		friend = StubUser.register(newPhone(), "secret", name);
		// Following each other, then connecting, means the friend's socket receives whatever the
		// account sends.
		me.follow(friend.uid);
		friend.follow(me.uid);
		friend.connect();
	}

	/** Sends a picture already uploaded to url to the friend, as the share screen does once its upload is done. */
	static void share(StubUser to, String url) {
		FriendPojo pojo = new FriendPojo();
		pojo.setUserId(String.valueOf(to.uid));
		pojo.setUserName("好友");
		// Hands the listener an upload result for url, as if the upload had just finished, which
		// sends or queues the picture.
		new SendMessageUpImageListener(Arrays.asList(pojo), "/sdcard/a.jpg", 0, 0).onUploadResult(35350, url);
	}

	static SendingQueueData waiting(String url) {
		// Status 0 rows are pictures sent and still waiting for the server's ack.
		for (SendingQueueData row : SendingQueueManager.getInstance().listByStatus(Arrays.asList(0))) {
			if (url.equals(row.getUrl())) {
				return row;
			}
		}
		return null;
	}

	@Test
	public void afterLoginTheSocketOpensAndAPictureSentWhileTheChatIsDownArrivesWhenItIsBack() throws Exception {
		StubServer.ensureStarted();
		StubUser me = StubUser.register(newPhone(), "secret", "我");
		befriend(me, "小红");

		logIn(me, "secret");

		// the first connection stays open, and the alarm runs the check every 30 s
		assertTrue(TestUtil.waitFor(ChatServiceTest::connected, 10000));
		// Keeping the same client object after 1.5 s shows the connection was neither dropped nor
		// replaced.
		ChatWebSocketClient first = ChatConnectionManager.instance.client;
		Thread.sleep(1500);
		assertSame(first, ChatConnectionManager.instance.client);
		assertTrue(first.isOpen());
		// The alarm must repeat every 30000 ms and target ChatService.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(30000, alarm.interval);
		assertEquals(ChatService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// With the chat down, the shared picture must wait in the queue as a status 0 row.
		StubServer.setChatUp(false);
		assertTrue(TestUtil.waitFor(() -> !connected(), 5000));
		share(friend, "http://media.example/w/down.jpg");
		assertTrue(TestUtil.waitFor(() -> waiting("http://media.example/w/down.jpg") != null, 5000));

		StubServer.setChatUp(true);
		// The friend reconnects too, because its own socket went down with the server's chat.
		friend.connect();
		assertTrue(alarmUntilConnected());
		// Once the account's socket reopens, the queued picture reaches the friend from the
		// account's uid.
		JsonObject got = friend.await("send_msg", 10000);
		assertEquals("http://media.example/w/down.jpg", got.get("url").getAsString());
		assertEquals(me.uid, got.get("from").getAsInt());
		// the server's update_status 1 removes it from the sending queue
		assertTrue(TestUtil.waitFor(() -> waiting("http://media.example/w/down.jpg") == null, 10000));
	}

	@Test
	public void aFriendsPictureArrivesOnTheCameraPageAndTheAckOfAResentOneHidesTheResendIcon() throws Exception {
		StubServer.ensureStarted();
		StubUser me = StubUser.register(newPhone(), "secret", "我");
		befriend(me, "小明");
		Intent mainIntent = logIn(me, "secret");
		assertTrue(TestUtil.waitFor(ChatServiceTest::connected, 10000));
		// a picture whose ack never came, as the sending check leaves it
		SendMessageUpImageListener failed = new SendMessageUpImageListener(Collections.<FriendPojo>emptyList(),
				"/sdcard/a.jpg", 0, 0);
		// Status 2 marks the row as unacknowledged too long, which is what makes the resend icon
		// appear.
		SendingQueueData row = SendingQueueData.create(Arrays.asList(String.valueOf(friend.uid)),
				failed.createImagePojo("http://media.example/w/late.jpg", friend.uid), 2, "/sdcard/a.jpg",
				"http://media.example/w/late.jpg", "小明");
		SendingQueueManager.getInstance().insert(row, row.getWSImagePojo().getCUid());

		FpMainActivity main = Robolectric.buildActivity(FpMainActivity.class, mainIntent).setup().get();
		View resendIcon = main.findViewById(R.id.resend_icon);
		assertTrue(TestUtil.waitFor(() -> resendIcon.getVisibility() == View.VISIBLE, 5000));
		// the friend list from the server is stored before the picture comes
		assertTrue(TestUtil.waitFor(() -> FriendDbHandler.INS.findByUserId(FigDatabase.getInstance(app).getWritable(),
				String.valueOf(friend.uid)) != null, 10000));

		// The friend uploads a real image and sends its url to the account as an image; the
		// returned cuid identifies that message.
		String cuid = friend.send(me.uid, friend.upload("pic-" + friend.uid,
				Files.readAllBytes(Paths.get("src/test/inputs/camera.jpg"))), "image");

		// 3 is the status the app sends back for a stored message, as ChatHandlerTest also checks.
		assertEquals(3, statusBack(friend, cuid));
		TextView badge = (TextView) main.findViewById(R.id.main_msgnum_btn);
		assertTrue(TestUtil.waitFor(() -> "1".equals(badge.getText().toString()), 10000));
		// The pager stays on item 0, the camera page, when the picture arrives.
		assertEquals(0, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
		assertTrue(TestUtil.waitFor(() -> shadowOf(SoundPlayer.getInstance()).wasResourcePlayed(R.raw.new_message), 5000));

		resendIcon.performClick();
		// Confirming the SweetAlert dialog starts the resend of the queued row with its original
		// cuid.
		ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		assertNotNull(frame(friend, "send_msg", row.getWSImagePojo().getCUid()));
		assertTrue(TestUtil.waitFor(() -> resendIcon.getVisibility() == View.GONE, 10000));
		// After the ack, no row of any status is left in the queue.
		assertTrue(SendingQueueManager.getInstance().listByStatus(Arrays.asList(0, 1, 2)).isEmpty());
	}

	@Test
	public void aDropIsFlaggedAndReopenedByTheNetworkCheckButA404RefusalIsNot() throws Exception {
		StubServer.ensureStarted();
		StubUser me = StubUser.register(newPhone(), "secret", "我");
		logIn(me, "secret");
		assertTrue(TestUtil.waitFor(ChatServiceTest::connected, 10000));
		ChatConnectionManager chat = ChatConnectionManager.instance;
		ChatWebSocketClient first = chat.client;
		// With the socket open, the client is kept; the 700 ms pause gives a replacement time to
		// appear if one were made.
		chat.reconnect(); // open: nothing to do
		Thread.sleep(700);
		assertSame(first, chat.client);

		StubServer.setChatUp(false);
		// The drop sets needReconnect, and the connectivity broadcast below is what reopens the
		// socket.
		assertTrue(TestUtil.waitFor(() -> chat.needReconnect, 5000));
		StubServer.setChatUp(true);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(TestUtil.waitFor(ChatServiceTest::connected, 5000));

		// after a login elsewhere the server closes the old session's socket with "404": no reconnect is flagged
		StubUser.login(me.mobile, "secret");
		// The second login makes the app's session stale. Bouncing the chat then drops the socket,
		// and that drop is flagged first.
		StubServer.setChatUp(false);
		StubServer.setChatUp(true);
		assertTrue(TestUtil.waitFor(() -> chat.needReconnect, 5000));
		ChatWebSocketClient dropped = chat.client;
		// The broadcast starts a reconnect attempt that the server refuses. The asserts after it
		// require a new client, a cleared flag, and still no connection 2.5 s later.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(TestUtil.waitFor(() -> chat.client != dropped && !chat.needReconnect, 5000));
		Thread.sleep(2500);
		assertFalse(connected());
		assertFalse(chat.needReconnect);
	}

	@Test
	public void onOpenQueuedStatusesAndWaitingPicturesAreResentAndACutOffResendIsKept() throws Exception {
		StubServer.ensureStarted();
		StubUser me = StubUser.register(newPhone(), "secret", "我");
		befriend(me, "小刚");
		logIn(me, "secret");
		assertTrue(TestUtil.waitFor(ChatServiceTest::connected, 10000));
		ChatConnectionManager chat = ChatConnectionManager.instance;
		// A picture the account has already acknowledged; its cuid is reused below for a later
		// status update.
		String seen = friend.send(me.uid, "http://media.example/w/seen.jpg", "image");
		assertEquals(3, statusBack(friend, seen));

		StubServer.setChatUp(false);
		assertTrue(TestUtil.waitFor(() -> !connected(), 5000));
		// while closed: two pictures to the friend, one then given up
		share(friend, "http://media.example/w/kept.jpg");
		share(friend, "http://media.example/w/given-up.jpg");
		// Both pictures must be waiting, and both cuids must be in sendFailedCUids, before one of
		// them is given up.
		assertTrue(TestUtil.waitFor(() -> waiting("http://media.example/w/given-up.jpg") != null
				&& chat.sendFailedCUids.size() == 2, 5000));
		String kept = waiting("http://media.example/w/kept.jpg").getWSImagePojo().getCUid();
		// Removing its row gives the second picture up.
		SendingQueueManager.getInstance().removeById(waiting("http://media.example/w/given-up.jpg").getId());

		// a resend cut off by another drop keeps the waiting picture for the next open
		new ResendThread(chat.client).run();
		// ResendThread ran on the test thread with the closed client. Afterwards only the kept
		// cuid remains failed, because the given-up one no longer has a row.
		assertEquals(new HashSet<String>(Arrays.asList(kept)), new HashSet<String>(chat.sendFailedCUids));
		// the friend's picture viewed while closed: its status waits for the open
		chat.sendStatusUpdate(new WSStatusData("update_status", seen, UUID.randomUUID().toString(), 5,
				(int) (System.currentTimeMillis() / 1000), friend.uid, me.uid));

		// The status 5 update was sent while closed, so it must arrive after the reopen, along
		// with the kept picture.
		StubServer.setChatUp(true);
		friend.connect();
		assertTrue(alarmUntilConnected());
		assertEquals(5, statusBack(friend, seen));
		assertNotNull(frame(friend, "send_msg", kept));
		JsonObject other;
		// Drains further send_msg frames, one second each: any extra frame must be the kept
		// picture again, never the given-up one.
		while ((other = friend.await("send_msg", 1000)) != null) {
			assertEquals(kept, other.get("cuid").getAsString()); // the sending check may send it once more
		}
	}
}
