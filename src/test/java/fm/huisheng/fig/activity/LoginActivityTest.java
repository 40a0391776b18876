/*
 * Tests the login screen as reached from the app's start screen. logIn types a phone and password,
 * clicks log in, and waits for either a started screen or a toast. A right password must lead to
 * the main screen, with the user's id and phone stored and the chat service started. A wrong
 * password must show the error and stay on the screen. The country picker must list its zones,
 * return the chosen dialing code, and show it on the login screen.
 */
package fm.huisheng.fig.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fm.huisheng.fig.IntentKeys;
import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.chat.ChatService;
import fm.huisheng.fig.country.CountryCodes;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	// from the app's start: the log-in button of StartActivity opens LoginActivity
	static LoginActivity openLogin() {
		// Starting from StartActivity means LoginActivity is built with the exact intent the app
		// sends.
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.login_button).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	static Intent logIn(LoginActivity login, String phone, String password) throws InterruptedException {
		((EditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
		((EditText) login.findViewById(R.id.password_edit)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		ShadowActivity shadow = shadowOf(login);
		// waitFor's result is ignored. The method returns null if no screen was started within 10
		// s, or if only a toast appeared.
		TestUtil.waitFor(() -> shadow.peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null, 10000);
		return shadow.getNextStartedActivity();
	}

	@Test
	public void rightPasswordReachesTheMainScreen() throws Exception {
		StubServer.ensureStarted();
		StubUser user = StubUser.register("13906060001", "pass01", "登录");
		LoginActivity login = openLogin();

		Intent main = logIn(login, "13906060001", "pass01");
		// the login showed its progress while it ran, and closed it
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && !d.isShowing()));

		assertEquals(FpMainActivity.class.getName(), main.getComponent().getClassName());
		// The main screen is set up before the started-service check below.
		Robolectric.buildActivity(FpMainActivity.class, main).setup();
		// A new AppPreferences instance reads the stored values back from storage.
		AppPreferences prefs = new AppPreferences(login);
		assertTrue(prefs.isLoggedIn());
		assertEquals(user.uid, prefs.getUserId());
		assertEquals("13906060001", prefs.getFullPhoneNumber());
		assertEquals(ChatService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsTheErrorAndStays() throws Exception {
		StubServer.ensureStarted();
		StubUser.register("13906060002", "pass02", "错误");
		LoginActivity login = openLogin();

		// Null means no screen was started after the wrong password.
		assertNull(logIn(login, "13906060002", "wrong"));

		assertTrue(TestUtil.waitFor(() -> "账号或密码不对，再仔细想想".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertFalse(login.isFinishing());
		assertFalse(new AppPreferences(login).isLoggedIn());
	}

	@Test
	public void countryPickerListsTheSmsCountriesAndReturnsThePickedCode() throws Exception {
		LoginActivity login = openLogin();

		login.findViewById(R.id.txt_contry_code).performClick();
		ShadowActivity shadow = shadowOf(login);
		assertTrue(TestUtil.waitFor(() -> shadow.peekNextStartedActivity() != null, 5000));
		ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
		assertEquals(ChooseCountryActivity.class.getName(), request.intent.getComponent().getClassName());

		ChooseCountryActivity choose = Robolectric.buildActivity(ChooseCountryActivity.class, request.intent).setup().get();
		ListView list = (ListView) choose.findViewById(R.id.country_listview);
		// uk stays -1 if no row shows +44, and the click below would then use an invalid position.
		int uk = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with a null convertView inflates each row, so its code text can be read
			// without scrolling.
			TextView code = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.code);
			if (code.getText().toString().equals("+44")) {
				uk = i;
			}
		}
		// the stand-in's 51 zones less the 6 that country/CountryCodes does not name
		assertEquals(45, list.getAdapter().getCount());
		// The view may be null, because only the position picks the country.
		list.performItemClick(null, uk, 0);

		assertTrue(choose.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		// The picker's result is handed back to the login screen as the system would deliver it.
		shadow.receiveResult(request.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		assertEquals("44", shadowOf(choose).getResultIntent().getStringExtra(IntentKeys.COUNTRY_CODE));
		// The login field shows the ISO code, then a plus sign and the dialing code.
		assertEquals("GB +44", ((TextView) login.findViewById(R.id.txt_contry_code)).getText().toString());
		// the tables give a code's country under that code alone: 233 is Ghana's, not Uzbekistan's
		assertNull(CountryCodes.COUNTRY_ISO_CODES.get("233"));
		assertEquals("UZ", CountryCodes.COUNTRY_ISO_CODES.get("998"));
		assertEquals("乌兹别克斯坦", CountryCodes.COUNTRY_NAMES.get("998"));
	}
}
