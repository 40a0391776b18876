package fm.huisheng.fig.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.huisheng.fig.stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTaskTest {

	// RegisterTask takes its callback from the context it is given
	static class Caller extends ContextWrapper implements RegisterCallback {
		Caller() {
			super(RuntimeEnvironment.getApplication());
		}

		@Override
		public void onRegisterResult(int result, int uid, String ucookie) {
		}
	}

	@Test
	public void signsWithMd5OfMobileAndPasswordAndRefusesATakenNumber() throws Exception {
		StubServer.ensureStarted();
		String[] params = { "13707070005", "小红", "abcd", null, null };
		RegisterTask task = new RegisterTask(new Caller());
		assertEquals(Integer.valueOf(35350), task.request(params));
		// "1" + md5("13707070005" + "abcd" + "FIG_KEY")
		assertEquals("1675df58a17f5f17f4c5ba1267f49d515", task.sign);
		assertTrue(task.uid > 0);

		assertEquals(Integer.valueOf(35352), new RegisterTask(new Caller()).request(params));
	}
}
