/*
 * Sends one image from each of two strangers to a freshly registered user and follows the messages
 * from the main screen's badge, through the friend list's single strangers row, into
 * StrangerMessageActivity. There one stranger is added and the other deleted and blocked by
 * long-pressing their rows, and the result is read back from the server through a new login. The
 * helpers row and longPress find a row by the sender name in received_user, building each row from
 * the adapter instead of reading on-screen children.
 */
package fm.huisheng.fig.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.fragment.MessageFragmentTest;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StrangerMessageActivityTest {

	@Test
	public void strangersMessagesLandHereToBeAddedOrDeletedAndBlocked() throws Exception {
		StubServer.ensureStarted();
		// Three new accounts: the user and two strangers who are not friends with the user.
		StubUser me = StubUser.register(MessageFragmentTest.newPhone(), "secret", "我");
		StubUser newcomer = StubUser.register(MessageFragmentTest.newPhone(), "secret", "新朋友");
		StubUser pest = StubUser.register(MessageFragmentTest.newPhone(), "secret", "骚扰者");
		// The main screen opens logged in as me, using the intent from MessageFragmentTest.logIn.
		FpMainActivity main = Robolectric.buildActivity(FpMainActivity.class, MessageFragmentTest.logIn(me)).setup().get();
		byte[] jpeg = Files.readAllBytes(Paths.get("src/test/inputs/camera.jpg"));
		for (StubUser stranger : new StubUser[] { newcomer, pest }) {
			// Each stranger connects and sends me one uploaded JPEG as an image message.
			stranger.connect();
			stranger.send(me.uid, stranger.upload("s-" + stranger.uid, jpeg), "image");
		}

		// both land in the friend list's one strangers' row, which opens their inbox; the list rereads
		// its rows at most once a second, so the user looks a second after the badge counts both
		TextView badge = (TextView) main.findViewById(R.id.main_msgnum_btn);
		assertTrue(TestUtil.waitFor(() -> "2".equals(badge.getText().toString()), 10000));
		Thread.sleep(1000);
		main.findViewById(R.id.main_friends_btn).performClick();
		ListView friends = (ListView) main.findViewById(R.id.friendListView);
		// Both strangers share one row, whose pending count is 2.
		assertTrue(TestUtil.waitFor(() -> friends.getChildCount() == 1, 10000));
		assertEquals("2", ((Button) friends.getChildAt(0).findViewById(R.id.pendingCountButton)).getText().toString());
		assertEquals("陌生朋友", ((TextView) friends.getChildAt(0).findViewById(R.id.hint_words)).getText().toString());
		friends.performItemClick(friends.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(StrangerMessageActivity.class.getName(), opened.intent.getComponent().getClassName());
		StrangerMessageActivity inbox = Robolectric.buildActivity(StrangerMessageActivity.class, opened.intent).setup().get();
		ListView list = (ListView) inbox.findViewById(R.id.messagesList);
		assertTrue(TestUtil.waitFor(() -> list.getAdapter().getCount() == 2, 10000));
		// Each stranger's row counts its one image.
		assertEquals("1", ((Button) row(list, "骚扰者").findViewById(R.id.image_count)).getText().toString());

		longPress(list, "新朋友");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 添加
		// Adding the newcomer removes that row from the strangers inbox.
		assertTrue(TestUtil.waitFor(() -> list.getAdapter().getCount() == 1, 10000));

		longPress(list, "骚扰者");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 删除
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 删除并屏蔽
		// After delete and block the inbox is empty and shows its empty-state view.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, inbox.findViewById(R.id.txtEmpty).getVisibility());

		// the server's view, through a new login of the account once the block request is done
		TestUtil.waitFor(() -> !MessageFragmentTest.requestRunning(), 10000);
		// A fresh login reads the server's friend and shield lists: only the newcomer is followed,
		// and the pest is shielded.
		JsonObject server = StubUser.login(me.mobile, "secret").call("getFriend").getAsJsonObject("data");
		JsonArray followed = server.getAsJsonArray("data");
		assertEquals(1, followed.size());
		assertEquals(newcomer.uid, followed.get(0).getAsJsonObject().get("id").getAsInt());
		assertEquals(String.valueOf(pest.uid), server.getAsJsonArray("shield").get(0).getAsString());
	}

	/**
	 * Builds each adapter row with no view to reuse and returns the first whose sender name
	 * matches, throwing AssertionError if none does.
	 */
	static View row(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.received_user)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError("no row of " + name);
	}

	static void longPress(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.received_user)).getText().toString())) {
				// Calls the long-click listener directly with the row and its position, as a long
				// press on that row would.
				list.getOnItemLongClickListener().onItemLongClick(list, row, i, 0);
				return;
			}
		}
		throw new AssertionError("no row of " + name);
	}
}
