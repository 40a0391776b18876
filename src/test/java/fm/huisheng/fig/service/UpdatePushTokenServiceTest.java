/*
 * Verifies that UpdatePushTokenService, started with a push token already stored, posts it to
 * StubServer, which then keeps it for the account. The token is read back from the server by
 * mobile number.
 */
package fm.huisheng.fig.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.chat.ChatConnectionManager;
import fm.huisheng.fig.chat.ChatServiceTest;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class UpdatePushTokenServiceTest {

	Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		if (ChatConnectionManager.instance != null) {
			ChatConnectionManager.instance.disconnect();
		}
	}

	static String storedToken(String mobile) {
		// Wraps IOException as unchecked so the call can sit inside a waitFor lambda.
		try {
			return StubServer.pushToken(mobile);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void startedWithAStoredTokenItPostsItAndTheServerKeepsIt() throws Exception {
		StubServer.ensureStarted();
		StubUser me = StubUser.register(ChatServiceTest.newPhone(), "secret", "我");
		ChatServiceTest.logIn(me, "secret");
		// as a push SDK would: it stores its token and starts the service
		AppPreferences.getInstance(app).savePushToken("push-" + me.mobile);
		Intent start = new Intent(app, UpdatePushTokenService.class);
		// A non-null resolution shows the service is declared in the manifest, so a plain intent
		// can start it.
		assertNotNull(app.getPackageManager().resolveService(start, 0));

		Robolectric.buildService(UpdatePushTokenService.class, start).create().startCommand(0, 1);

		// The wait's result is not asserted; the assertEquals below compares the stored token.
		TestUtil.waitFor(() -> !storedToken(me.mobile).isEmpty(), 10000);
		assertEquals("push-" + me.mobile, storedToken(me.mobile));
	}
}
