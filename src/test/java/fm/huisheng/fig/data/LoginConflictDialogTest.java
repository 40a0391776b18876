/*
 * Covers the two ways the server can end a session and the dialog each leads to. Each test logs in
 * through ChatServiceTest.logIn and invalidates the session on the stub server. It then triggers a
 * request from a screen and waits for an AlertDialog with the expected message. assertLoggedOutBy
 * presses the dialog's positive button and checks every effect of logging out. tearDown
 * disconnects the chat connection the login opened.
 */
package fm.huisheng.fig.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.activity.ContactActivity;
import fm.huisheng.fig.activity.FpMainActivity;
import fm.huisheng.fig.activity.StartActivity;
import fm.huisheng.fig.chat.ChatConnectionManager;
import fm.huisheng.fig.chat.ChatServiceTest;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class LoginConflictDialogTest {

	Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		if (ChatConnectionManager.instance != null) {
			ChatConnectionManager.instance.disconnect();
		}
	}

	static AlertDialog awaitDialog(String message) throws InterruptedException {
		// Matching the message text keeps an earlier dialog, such as the login's progress dialog,
		// from satisfying the wait. The 10 s limit covers the asynchronous request that leads to
		// the dialog.
		assertTrue(TestUtil.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10000));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	// the button logs out: login cleared, chat closed, its alarm cancelled, back to the start screen
	void assertLoggedOutBy(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posted before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(AppPreferences.getInstance(app).isLoggedIn());
		assertFalse(ChatConnectionManager.instance.isConnected());
		// No scheduled alarms left means ChatService's 30-second alarm was cancelled.
		assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
		Intent restart = shadowOf(app).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TASK makes the start screen replace the whole back stack.
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}

	@Test
	public void aLoginOfTheAccountElsewhereShowsTheConflictAtTheNextRequestAndItsButtonLogsOut() throws Exception {
		StubServer.ensureStarted();
		StubUser me = StubUser.register(ChatServiceTest.newPhone(), "secret", "我");
		FpMainActivity main = Robolectric.buildActivity(FpMainActivity.class, ChatServiceTest.logIn(me, "secret"))
				.setup().get();
		// the main screen's friend list request has answered
		assertTrue(TestUtil.waitFor(() -> "您还没有好友，快去添加吧".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// no dialog but the login's progress, closed
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		// The toast waited on above shows the friend list request has answered, so the conflict is
		// created only after the login's requests are done.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// This second login invalidates the session the app holds.
		StubUser.login(me.mobile, "secret"); // the same account on another phone
		// Friends tab, contacts screen, friend tab: the friend list request sent there is the
		// first to meet the stale session.
		main.findViewById(R.id.main_friends_btn).performClick();
		main.findViewById(R.id.rightImageButton).performClick();
		ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		contacts.findViewById(R.id.friend_tab_list).performClick();

		assertLoggedOutBy(awaitDialog("你的账号已在其他设备上登录，这台设备已被下线"));
	}

	@Test
	public void aSessionEndedOnTheServerShowsTheExpiredDialogWhoseButtonLogsOut() throws Exception {
		StubServer.ensureStarted();
		StubUser me = StubUser.register(ChatServiceTest.newPhone(), "secret", "我");
		Intent main = ChatServiceTest.logIn(me, "secret");
		// Copying the app's cookie into the stub user makes loginOut end the very session the app
		// holds.
		me.ucookie = AppPreferences.getInstance(app).getUserCookie();
		me.call("loginOut");

		// Opening the main screen sends its first request, which meets the ended session.
		Robolectric.buildActivity(FpMainActivity.class, main).setup();

		assertLoggedOutBy(awaitDialog("请退出并重新登录"));
	}
}
