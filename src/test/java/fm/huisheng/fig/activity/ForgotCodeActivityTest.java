/*
 * Drives the password-reset screen against the running stub server, from the login screen's link
 * through to a new password that works. Helpers open the screen, fill text fields and click send,
 * then wait for the send request's progress dialog to close. The tests read the code that the SMS
 * stub recorded for a zone and number. One test checks a successful reset, the resend cooldown,
 * and that only the new password logs in afterwards. The other checks three refusals and that the
 * old password still works after them.
 */
package fm.huisheng.fig.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;
import fm.huisheng.fig.IntentKeys;
import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;

@RunWith(RobolectricTestRunner.class)
public class ForgotCodeActivityTest {

	// opens ForgotCodeActivity from LoginActivity's "forgot" link
	static ForgotCodeActivity openFromLogin() {
		// setupActivity runs the login screen up to resume so its click listeners are wired.
		// Robolectric only records the intent the click starts, so the next line reads it back.
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.txt_forgot_password).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ForgotCodeActivity.class.getName(), next.getComponent().getClassName());
		// Building from the recorded intent keeps whatever extras the login screen put on it.
		return Robolectric.buildActivity(ForgotCodeActivity.class, next).setup().get();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	// clicks send and waits until the number check and the SMS request are answered
	static void sendCode(ForgotCodeActivity activity) throws Exception {
		activity.findViewById(R.id.send_button).performClick();
		// This must be read right after the click, while the latest dialog is still the one the
		// click opened. waitFor then polls for up to 5000 ms until the dialog is dismissed.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(TestUtil.waitFor(() -> !progress.isShowing(), 5000));
	}

	@Test
	public void resetsWithTheSmsCodeAndLogsIn() throws Exception {
		StubServer.ensureStarted();
		// a Hong Kong number: the login sends it as 852 + number
		StubUser.register("85261235801", "oldpass", "忘记者");
		ForgotCodeActivity activity = openFromLogin();
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.zone_select_text_view).performClick();
		// The picker may start after the click returns, so this polls rather than reading the next
		// activity at once.
		assertTrue(TestUtil.waitFor(() -> shadow.peekNextStartedActivity() != null, 5000));
		// Returning RESULT_OK with zone 852 sets the zone that sendCode uses, so the SMS stub
		// files the code under "852" and the number as typed.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra(IntentKeys.COUNTRY_CODE, "852"));

		type(activity, R.id.phone_edit, "61235801");
		sendCode(activity);
		String code = SMSSDK.lastCodeFor("852", "61235801");
		// 20 s before the code can be sent again
		assertFalse(activity.findViewById(R.id.send_button).isEnabled());
		// idleFor moves the main looper's clock ahead by 20 s and runs the countdown's posted
		// callbacks without any real wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertTrue(activity.findViewById(R.id.send_button).isEnabled());

		type(activity, R.id.code_edit, code);
		type(activity, R.id.password_edit, "newpass");
		activity.findViewById(R.id.forgot_submit_button).performClick();
		assertTrue(TestUtil.waitFor(() -> shadow.peekNextStartedActivity() != null, 5000));
		assertEquals(FpMainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		StubUser.login("85261235801", "newpass");
		// The stub's login throws IllegalStateException for the old password, which shows that the
		// server record itself changed.
		assertThrows(IllegalStateException.class, () -> StubUser.login("85261235801", "oldpass"));
	}

	@Test
	public void refusesNoCodeUnregisteredNumberAndWrongCode() throws Exception {
		StubServer.ensureStarted();
		StubUser.register("13912358803", "oldpass", "忘记者");
		ForgotCodeActivity activity = openFromLogin();

		// submit before any code was sent
		type(activity, R.id.phone_edit, "13912358802");
		type(activity, R.id.code_edit, "1234");
		type(activity, R.id.password_edit, "newpass");
		activity.findViewById(R.id.forgot_submit_button).performClick();
		// The toast is read right after the click with no wait, so this refusal comes before any
		// request finishes.
		assertEquals("验证码错误,请重试", ShadowToast.getTextOfLatestToast());

		// a number with no account gets no code
		sendCode(activity);
		assertEquals(activity.getString(R.string.forgot_toast_account_not_existed), ShadowToast.getTextOfLatestToast());
		// No code is recorded under the default zone 86 for that number, because the server
		// refused it before any SMS went out.
		assertNull(SMSSDK.lastCodeFor("86", "13912358802"));

		// a code other than the one sent
		type(activity, R.id.phone_edit, "13912358803");
		sendCode(activity);
		// The code is shifted by one and wrapped to four digits, so it always differs from the one
		// sent. For example, "0417" becomes 418, written as "0418", and "9999" wraps to 0, written
		// as "0000".
		String wrong = String.format("%04d", (Integer.parseInt(SMSSDK.lastCodeFor("86", "13912358803")) + 1) % 10000);
		type(activity, R.id.code_edit, wrong);
		activity.findViewById(R.id.forgot_submit_button).performClick();
		assertTrue(TestUtil.waitFor(() -> "验证码无效 请重新获取验证码".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// No screen was started after the refused submit, so the user stays on the reset screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
		StubUser.login("13912358803", "oldpass");
	}
}
