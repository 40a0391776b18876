package fm.huisheng.fig.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import fm.huisheng.fig.pojo.LoginResponse;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.util.AppUtils;

// runs with the manifest's MyApplication: LoginTask reads the device id through it
@RunWith(RobolectricTestRunner.class)
public class LoginTaskTest {

	// LoginTask takes its callback from the context it is given
	static class Caller extends ContextWrapper implements LoginCallback {
		Caller() {
			super(RuntimeEnvironment.getApplication());
		}

		@Override
		public void onLoginResult(int resultCode, LoginResponse response, String ucookie) {
		}
	}

	@Test
	public void logsInOnlyWithTheRegisteredPassword() throws Exception {
		StubServer.ensureStarted();
		StubUser user = StubUser.register("13912350001", "secret1", "测试");

		LoginTask task = new LoginTask(new Caller());
		assertEquals(Integer.valueOf(35350), task.request(new String[] { "13912350001", "secret1" }));
		assertEquals(user.uid, task.response.getuid());
		assertEquals("测试", task.response.getname());
		assertNotNull(task.response.getucookie());
		// the callback's cookie argument
		assertEquals(task.response.getucookie(), task.ucookie);

		assertEquals(Integer.valueOf(35352), new LoginTask(new Caller()).request(new String[] { "13912350001", "wrong" }));
	}

	// a reply that is not the API's JSON, as a proxy's error page would be
	@Implements(AppUtils.class)
	public static class ShadowHtmlReply {
		@Implementation
		protected static String httpPostPairs(String url, String[] nameValuePairs) {
			return "<html>502 Bad Gateway</html>";
		}
	}

	@Test
	@Config(shadows = ShadowHtmlReply.class, instrumentedPackages = "fm.huisheng.fig.util")
	public void reportsAReplyThatIsNotJson() {
		assertEquals(Integer.valueOf(35354), new LoginTask(new Caller()).request(new String[] { "13912350001", "secret1" }));
	}
}
