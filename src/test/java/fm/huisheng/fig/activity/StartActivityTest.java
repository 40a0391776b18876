/*
 * Checks the start screen's two entry paths. With no stored login it shows a splash and then the
 * sign-up and login buttons, and sign-up opens SignUpNew1. With a login saved in preferences it
 * goes straight to FpMainActivity and logs in again in the background, which replaces the stored
 * cookie and starts ChatService.
 */
package fm.huisheng.fig.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.chat.ChatService;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void newUserSeesTheSplashThenTheButtons() throws Exception {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The splash shows first and must be hidden within 5 seconds.
		assertEquals(View.VISIBLE, start.findViewById(R.id.splash).getVisibility());

		assertTrue(TestUtil.waitFor(() -> start.findViewById(R.id.splash).getVisibility() == View.GONE, 5000));
		assertEquals(View.VISIBLE, start.findViewById(R.id.signup_button).getVisibility());
		assertEquals(View.VISIBLE, start.findViewById(R.id.login_button).getVisibility());
		start.findViewById(R.id.signup_button).performClick();
		assertEquals(SignUpNew1.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storedLoginStartsStraightIntoTheMainScreenAndLogsInSilently() throws Exception {
		StubServer.ensureStarted();
		StubUser user = StubUser.register("13906060004", "pass04", "自动");
		// Dropping the cached instance and saving through a new AppPreferences puts the login into
		// storage, where the start screen reads it.
		AppPreferences.instance = null;
		AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
		// Saves a stale cookie, so a later change proves that a new login took place.
		prefs.saveLogin(user.uid, "13906060004", null, "自动", "pass04", "old-cookie", "", false);

		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

		Intent main = shadowOf(start).getNextStartedActivity();
		assertEquals(FpMainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(View.GONE, start.findViewById(R.id.login_button).getVisibility());
		// the silent login stores the new session and opens the chat connection
		assertTrue(TestUtil.waitFor(() -> !"old-cookie".equals(prefs.getUserCookie()), 10000));
		// The new cookie also differs from the one register got, so it comes from the silent login
		// itself.
		assertNotEquals(user.ucookie, prefs.getUserCookie());
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertEquals(ChatService.class.getName(), app.getNextStartedService().getComponent().getClassName());
		// The main screen is the only activity started.
		assertEquals(null, shadowOf(start).getNextStartedActivity());
	}
}
