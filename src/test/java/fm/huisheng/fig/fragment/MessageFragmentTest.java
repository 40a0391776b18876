/*
 * End-to-end tests of the friends page inside FpMainActivity against StubServer: a friend's
 * picture and video arrive, raise the badge and the row's pending count, play in the viewer and
 * are then gone both from the list and from the local database. Other tests block, unblock and
 * delete friends through the long-press menu and confirm the result with a fresh server login, and
 * check the header buttons and single and double taps on a friend with nothing unread. logIn signs
 * in through ContactActivityTest and starts ChatService by hand, then waits for the chat
 * connection, so messages sent after it reach the app.
 */
package fm.huisheng.fig.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.activity.ContactActivity;
import fm.huisheng.fig.activity.ContactActivityTest;
import fm.huisheng.fig.activity.FpMainActivity;
import fm.huisheng.fig.activity.SettingActivity;
import fm.huisheng.fig.chat.ChatConnectionManager;
import fm.huisheng.fig.chat.ChatService;
import fm.huisheng.fig.data.MessagePojoHandler;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.task2.ShieldFriendTask;
import fm.huisheng.fig.task2.UnfollowFriendTask;
import fm.huisheng.fig.util.FigDatabase;
import fm.huisheng.fig.view.TextureVideoView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageFragmentTest {

	// accounts of the stand-in server last as long as the JVM, so every test takes new numbers
	static int next = (int) (System.nanoTime() % 100000);

	/**
	 * Pads the counter to eight digits after "137"; with next at 4321 this gives "13700004321" and
	 * moves next to 4322.
	 */
	public static String newPhone() {
		return String.format("137%08d", next++);
	}

	@Test
	public void pictureAndVideoFromAFriendArriveShowAndGo() throws Exception {
		StubServer.ensureStarted();
		StubUser me = StubUser.register(newPhone(), "secret", "我");
		StubUser friend = StubUser.register(newPhone(), "secret", "好友");
		me.follow(friend.uid);
		FpMainActivity main = Robolectric.buildActivity(FpMainActivity.class, logIn(me)).setup().get();

		friend.connect();
		friend.send(me.uid, friend.upload("pic-" + friend.uid, Files.readAllBytes(Paths.get("src/test/inputs/camera.jpg"))),
				"image");
		friend.send(me.uid, friend.upload("clip-" + friend.uid, Files.readAllBytes(Paths.get("src/test/inputs/clip.mp4"))),
				"video");
		// status skips frames with status 1, so each of the two sent messages gives one frame here
		// with status 3.
		assertEquals(3, status(friend));
		assertEquals(3, status(friend));
		TextView badge = (TextView) main.findViewById(R.id.main_msgnum_btn);
		// Polls for up to 10 s because messages arrive on the chat connection's own thread.
		assertTrue(TestUtil.waitFor(() -> "2".equals(badge.getText().toString()), 10000));

		main.findViewById(R.id.main_friends_btn).performClick();
		ListView list = (ListView) main.findViewById(R.id.friendListView);
		assertTrue(TestUtil.waitFor(() -> list.getChildCount() == 1, 10000));
		Button count = (Button) list.getChildAt(0).findViewById(R.id.pendingCountButton);
		// The pending count on the friend's row matches the badge: both messages are still unread.
		assertEquals("2", count.getText().toString());

		// a single tap opens the viewer on the picture, whose time runs out into the video
		list.performItemClick(list.getChildAt(0), 0, 0);
		View viewer = main.findViewById(R.id.main_viewer);
		ImageView preview = (ImageView) main.findViewById(R.id.preview);
		assertTrue(TestUtil.waitFor(() -> viewer.getVisibility() == View.VISIBLE && preview.getDrawable() != null, 10000));
		// Opening the picture makes the server send the sender a frame with status 5.
		assertEquals(5, status(friend));
		// Seven seconds of looper time let the picture's display time run out and the viewer move
		// on to the video.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		TextureVideoView video = (TextureVideoView) main.findViewById(R.id.video);
		assertEquals(View.VISIBLE, video.getVisibility());
		// Showing the video brings a second status 5 frame, one per viewed message.
		assertEquals(5, status(friend));
		// the video plays to its end, which closes the viewer
		assertTrue(TestUtil.waitFor(() -> {
			// Each poll idles 50 ms of looper time so playback callbacks posted to the main looper
			// keep running while waitFor waits.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return viewer.getVisibility() == View.GONE
					&& list.getChildAt(0).findViewById(R.id.pendingCountButton).getVisibility() == View.GONE;
		}, 10000));
		assertEquals(View.GONE, badge.getVisibility());
		// Viewed messages are removed from the local database, not only hidden.
		assertEquals(0, MessagePojoHandler.INS.listMessagesFrom(FigDatabase.getInstance(main).getReadable(), friend.uid).size());
	}

	@Test
	public void blockUnblockAndDeleteReachTheServerAndTheList() throws Exception {
		StubServer.ensureStarted();
		StubUser me = StubUser.register(newPhone(), "secret", "我");
		StubUser pest = StubUser.register(newPhone(), "secret", "甲");
		StubUser pal = StubUser.register(newPhone(), "secret", "乙");
		me.follow(pest.uid);
		me.follow(pal.uid);
		FpMainActivity main = Robolectric.buildActivity(FpMainActivity.class, logIn(me)).setup().get();
		main.findViewById(R.id.main_friends_btn).performClick();
		ListView list = (ListView) main.findViewById(R.id.friendListView);
		// Both followed friends must be listed before rows are looked up by name.
		assertTrue(TestUtil.waitFor(() -> list.getChildCount() == 2, 10000));

		menu(list, "甲", "屏蔽");
		assertTrue(TestUtil.waitFor(() -> blockIcon(list, "甲") == View.VISIBLE, 10000));
		menu(list, "乙", "屏蔽");
		assertTrue(TestUtil.waitFor(() -> blockIcon(list, "乙") == View.VISIBLE, 10000));
		menu(list, "乙", "解除屏蔽");
		assertTrue(TestUtil.waitFor(() -> blockIcon(list, "乙") == View.GONE, 10000));
		menu(list, "甲", "删除");
		// button1 is the dialog's positive button.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOn(android.R.id.button1); // 确定
		// Deleting removes the row, and the other friend's block state stays as the unblock left
		// it.
		assertTrue(TestUtil.waitFor(() -> list.getChildCount() == 1 && row(list, "甲") == null, 10000));
		assertEquals(View.GONE, blockIcon(list, "乙"));

		// the server's view, through a new login of the account
		JsonObject friends = StubUser.login(me.mobile, "secret").call("getFriend").getAsJsonObject("data");
		JsonArray followed = friends.getAsJsonArray("data");
		assertEquals(1, followed.size());
		assertEquals(pal.uid, followed.get(0).getAsJsonObject().get("id").getAsInt());
		assertEquals(1, friends.getAsJsonArray("shield").size());
		assertEquals(String.valueOf(pest.uid), friends.getAsJsonArray("shield").get(0).getAsString());
	}

	@Test
	public void headerButtonsAndTapsOnAFriendWithNothingUnread() throws Exception {
		StubServer.ensureStarted();
		StubUser me = StubUser.register(newPhone(), "secret", "我");
		StubUser friend = StubUser.register(newPhone(), "secret", "好友");
		me.follow(friend.uid);
		FpMainActivity main = Robolectric.buildActivity(FpMainActivity.class, logIn(me)).setup().get();
		main.findViewById(R.id.main_friends_btn).performClick();
		ListView list = (ListView) main.findViewById(R.id.friendListView);
		assertTrue(TestUtil.waitFor(() -> list.getChildCount() == 1, 10000));

		main.findViewById(R.id.leftImageButton).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.rightImageButton).performClick();
		assertEquals(ContactActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		View row = list.getChildAt(0);
		// A friend with nothing unread shows a hint in its row instead of opening the viewer.
		list.performItemClick(row, 0, 0);
		TextView hint = (TextView) row.findViewById(R.id.hint_words);
		assertTrue(TestUtil.waitFor(() -> "没有未读疯照，双击发起拍照".equals(hint.getText().toString()), 5000));
		assertEquals(View.VISIBLE, hint.getVisibility());
		// a double tap goes to the camera, to send to this friend
		list.performItemClick(row, 0, 0);
		list.performItemClick(row, 0, 0);
		// Two quick taps switch the pager to page 0, the camera, and set the send label for that
		// friend.
		assertEquals(0, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
		assertEquals("发送给好友", ((TextView) main.findViewById(R.id.sendtext_text)).getText().toString());
	}

	// long-presses the friend's row and picks the menu item, then lets its request finish
	static void menu(ListView list, String name, String item) throws InterruptedException {
		// Calls the long-click listener directly, with the row's position among the visible
		// children.
		View row = row(list, name);
		list.getOnItemLongClickListener().onItemLongClick(list, row, list.indexOfChild(row), 0);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter items = menu.getListView().getAdapter();
		// Clicks every menu item whose text equals item; a name missing from the menu clicks
		// nothing.
		for (int i = 0; i < items.getCount(); i++) {
			if (item.equals(items.getItem(i).toString())) {
				shadowOf(menu).clickOnItem(i);
			}
		}
		// Blocking and deleting run on their own threads, so this waits until none is alive, for
		// up to 10 s.
		TestUtil.waitFor(() -> !requestRunning(), 10000);
	}

	public static boolean requestRunning() {
		// ShieldFriendTask and UnfollowFriendTask are Thread subclasses, so scanning all live
		// threads finds any request still running.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof ShieldFriendTask || thread instanceof UnfollowFriendTask) {
				return true;
			}
		}
		return false;
	}

	static View row(ListView list, String name) {
		// Only rows currently laid out as children are searched; no match returns null.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView nameView = (TextView) list.getChildAt(i).findViewById(R.id.userNameTextView);
			if (name.equals(nameView.getText().toString())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	static int blockIcon(ListView list, String name) {
		return row(list, name).findViewById(R.id.blockImageView).getVisibility();
	}

	/**
	 * Logs the app in to the account through LoginActivity (its password is "secret") and opens the
	 * chat connection as the system's start of ChatService does; returns the screen the login opened.
	 */
	public static Intent logIn(StubUser account) throws Exception {
		// The app is reset before each login, so state from an earlier test does not carry over.
		TestUtil.resetApp();
		Intent started = ContactActivityTest.logIn(account.mobile);
		// the system runs the ChatService the login started
		Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(ChatService.class.getName(), chat.getComponent().getClassName());
		// startCommand(0, 1) delivers the login's intent with no flags and start id 1, as the
		// system would.
		Robolectric.buildService(ChatService.class, chat).create().startCommand(0, 1);
		// Tests send messages right after logIn, so it returns only once the connection is up.
		assertTrue(TestUtil.waitFor(() -> ChatConnectionManager.instance.isConnected(), 10000));
		return started;
	}

	// the status of the next update_status frame the sender gets for its messages, past the server's 1s
	static int status(StubUser sender) throws InterruptedException {
		JsonObject frame;
		do {
			frame = sender.await("update_status", 10000);
		} while (frame != null && frame.get("status").getAsInt() == 1);
		return frame == null ? -1 : frame.get("status").getAsInt();
	}
}
