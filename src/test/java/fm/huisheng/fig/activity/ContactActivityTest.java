/*
 * Exercises ContactActivity end to end against StubServer. Each test registers fresh accounts,
 * installs a phone book through StubContacts and logs in through the real LoginActivity. It then
 * opens the activity with an intent action and polls with TestUtil.waitFor until the background
 * loads land. The helper methods are public static so other tests can reuse the login and row
 * reading.
 */
package fm.huisheng.fig.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.session.SessionData;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.stub.device.StubContacts;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

	/**
	 * Seeded from the clock so each run starts from a different number, making clashes with
	 * numbers registered earlier on the once-started server unlikely.
	 */
	static int next = (int) (System.nanoTime() % 100000000);

	public static String newPhone() {
		// Always 11 digits: 158 followed by the counter mod 10^8, zero padded. For example, next
		// 42 gives 15800000042, and the counter wraps after 99999999.
		return String.format("158%08d", next++ % 100000000);
	}

	@Before
	public void reset() {
		StubServer.ensureStarted();
		TestUtil.resetApp();
		SessionData.INS.clear();
		SessionData.INS.saveContacterFriendModel(null);
	}

	/** Logs the app in through LoginActivity, as a user would; returns the screen the login opened. */
	public static Intent logIn(String phone) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
		((EditText) login.findViewById(R.id.password_edit)).setText("secret");
		login.findViewById(R.id.btn_login).performClick();
		Intent[] started = new Intent[1];
		// The array lets the lambda keep the first started activity it sees;
		// getNextStartedActivity consumes that activity, so it must be stored when seen.
		assertTrue(TestUtil.waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null, 10000));
		return started[0];
	}

	static ContactActivity open(String action) {
		// setup() takes the activity through create, start and resume; the action chooses which
		// tab opens, as the tests with friend and null show.
		return Robolectric.buildActivity(ContactActivity.class, new Intent().setAction(action)).setup().get();
	}

	public static View row(ListView list, int position) {
		// Builds a fresh row from the adapter with no recycled view, so rows can be read without
		// the ListView being laid out.
		return list.getAdapter().getView(position, null, list);
	}

	public static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void followersTabListsWhoFollowsMeWithTheirAddressBookName() throws Exception {
		String phone = newPhone();
		StubUser me = StubUser.register(phone, "secret", "我");
		StubUser follower = StubUser.register(newPhone(), "secret", "小红");
		follower.follow(me.uid);
		// The phone book knows the follower under another name, and the row's description must
		// show it.
		StubContacts.install("红红", follower.mobile);
		logIn(phone);

		ContactActivity activity = open("friend");
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertTrue(TestUtil.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
		// The friend action must open on the flipper's first child.
		assertEquals(0, ((ViewFlipper) activity.findViewById(R.id.friend_flipper_view)).getDisplayedChild());
		View row = row(list, 0);
		assertEquals("小红", text(row, R.id.name_text));
		assertEquals("在通讯录中叫红红", text(row, R.id.desc_text));
	}

	@Test
	public void contactsTabListsRegisteredContactsFirstAndInvitesTheRest() throws Exception {
		String phone = newPhone();
		StubUser.register(phone, "secret", "我");
		StubUser zoe = StubUser.register(newPhone(), "secret", "Zoe");
		StubUser amy = StubUser.register(newPhone(), "secret", "Amy");
		String stranger = newPhone();
		// Zoe's number is written with +86 and a space, yet the test expects her to be listed
		// among the registered contacts.
		StubContacts.install("张三", stranger, "赵敏", "+86 " + zoe.mobile.substring(0, 3) + " " + zoe.mobile.substring(3),
				"李四", amy.mobile, "阿明 \"小明\"", newPhone());
		logIn(phone);

		ContactActivity activity = open(null);
		// The contacts tab first shows its empty view; the list is only expected after retry is
		// tapped.
		assertTrue(TestUtil.waitFor(() -> activity.findViewById(R.id.empty).getVisibility() == View.VISIBLE, 10000));
		activity.findViewById(R.id.button_retry).performClick();
		ListView list = (ListView) activity.findViewById(R.id.contact_list);
		// Five rows: two registered contacts, one title row and two others.
		assertTrue(TestUtil.waitFor(() -> list.getAdapter().getCount() == 5, 10000));

		// registered contacts first by their names, the title row, then the others by pinyin
		assertEquals("Amy", text(row(list, 0), R.id.name_text));
		assertEquals("在我通讯录中叫李四", text(row(list, 0), R.id.desc_text));
		assertEquals("Zoe", text(row(list, 1), R.id.name_text));
		assertEquals("邀请好友一起玩", ((TextView) row(list, 2)).getText().toString());
		// By pinyin, 阿明 sorts before 张三; the name with embedded quotes must come through
		// unchanged.
		assertEquals("阿明 \"小明\"", text(row(list, 3), R.id.name_text));
		View last = row(list, 4);
		assertEquals("张三", text(last, R.id.name_text));

		last.findViewById(R.id.action_icon).performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:" + stranger, sms.getDataString());
		// The invite text must carry the logged-in user's id.
		assertTrue(sms.getStringExtra("sms_body").contains(String.valueOf(AppPreferences.getInstance(activity).getUserId())));
	}

	@Test
	public void searchByNumberFindsAnAccountAndAnUnknownNumberNothing() throws Exception {
		String phone = newPhone();
		StubUser.register(phone, "secret", "我");
		StubUser found = StubUser.register(newPhone(), "secret", "找到我");
		StubContacts.install();
		logIn(phone);

		ContactActivity activity = open("friend");
		// The result is not asserted, so the test carries on after the timeout even if the dialog
		// is still set.
		TestUtil.waitFor(() -> activity.contactsDialog == null, 10000);
		activity.findViewById(R.id.notice_tab_list).performClick();
		EditText box = (EditText) activity.findViewById(R.id.searchBox);
		ListView list = (ListView) activity.findViewById(R.id.searchList);
		box.setText(found.mobile);
		activity.findViewById(R.id.searchConfirmButton).performClick();
		// Searching by the exact mobile number must return one row showing the registered name.
		assertTrue(TestUtil.waitFor(() -> list.getCount() == 1, 10000));
		assertEquals("找到我", text(row(list, 0), R.id.userNameText));

		// leaving the search tab empties it
		activity.findViewById(R.id.friend_tab_list).performClick();
		assertEquals("", box.getText().toString());
		assertEquals(0, list.getCount());

		activity.findViewById(R.id.notice_tab_list).performClick();
		// A number with no account: the toast appears and the list stays empty.
		box.setText("19900000000");
		activity.findViewById(R.id.searchConfirmButton).performClick();
		assertTrue(TestUtil.waitFor(() -> "没有找到匹配的用户".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals(0, list.getCount());
	}

	@Test
	public void aFailedLoadClosesItsProgressAndTheTabLoadsAgain() throws Exception {
		String phone = newPhone();
		StubUser.register(phone, "secret", "我");
		StubUser amy = StubUser.register(newPhone(), "secret", "Amy");
		StubContacts.install("李四", amy.mobile);
		logIn(phone);
		AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
		String cookie = prefs.getUserCookie();
		// An invalid cookie makes the load fail, while the test keeps the real one to restore
		// later.
		prefs.saveUserCookie("expired");

		ContactActivity activity = open(null);
		assertTrue(TestUtil.waitFor(() -> activity.findViewById(R.id.empty).getVisibility() == View.VISIBLE, 10000));
		activity.findViewById(R.id.button_retry).performClick();
		// Waits until the latest alert dialog is not a progress dialog, then checks that no shown
		// progress dialog is still on screen.
		assertTrue(TestUtil.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 10000));
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());

		prefs.saveUserCookie(cookie);
		// With the cookie restored, switching tabs must load again and show Amy's single row.
		activity.findViewById(R.id.message_tab_list).performClick();
		ListView list = (ListView) activity.findViewById(R.id.contact_list);
		assertTrue(TestUtil.waitFor(() -> list.getCount() == 1, 10000));
	}

	@Test
	public void followingAFollowerStoresTheFriendAndBackReturnsIt() throws Exception {
		String phone = newPhone();
		StubUser me = StubUser.register(phone, "secret", "我");
		StubUser follower = StubUser.register(newPhone(), "secret", "小红");
		follower.follow(me.uid);
		StubContacts.install();
		logIn(phone);

		ContactActivity activity = open("friend");
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertTrue(TestUtil.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
		row(list, 0).findViewById(R.id.action_icon).performClick();

		FigDatabase db = FigDatabase.getInstance(RuntimeEnvironment.getApplication());
		// Following runs in the background, so the test polls the local database until the
		// friend's phone number is stored.
		assertTrue(TestUtil.waitFor(() -> FriendDbHandler.INS.findByPhone(db.getWritable(), follower.mobile) != null, 10000));
		// the share grid reads relationship 0, the inbox its message list
		assertEquals(String.valueOf(follower.uid),
				FriendDbHandler.INS.queryByRelationship(db.getWritable(), 0).get(0).getUserId());
		assertEquals("小红", FriendDbHandler.INS.getMessageList().get(0).getUserName());
		// The server side must also list the logged-in phone among the follower's follow friends.
		assertTrue(follower.call("getFollowFriend").toString().contains("\"p\":\"" + phone + "\""));

		activity.findViewById(R.id.barbtn_left).performClick();
		// The back button finishes with RESULT_OK and passes the newly added friends in an added
		// extra.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		@SuppressWarnings("unchecked")
		List<FriendPojo> added = (List<FriendPojo>) shadowOf(activity).getResultIntent().getSerializableExtra("added");
		assertNotNull(added);
		assertEquals(follower.mobile, added.get(0).getPhone());
	}
}
