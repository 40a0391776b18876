package fm.huisheng.fig.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.QiniuUploader;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadThreadTest {

	Application app = RuntimeEnvironment.getApplication();

	// an account that signs up after another logged out uploads with its own login
	@Test
	public void uploadsWithTheLoginOfTheMomentAfterAnotherLoggedOut() throws Exception {
		StubServer.ensureStarted();
		// the uploader keeps the context of the test that first used it
		ReflectionHelpers.setField(QiniuUploader.INSTANCE, "ctx", app);
		File picture = File.createTempFile("avatar", ".png");
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		StubUser first = StubUser.register("13707070006", "abcd", "先");
		new AppPreferences(app).saveLogin(first.uid, first.mobile, "86", "先", "abcd", first.ucookie, "", false);
		assertEquals(35350, upload(picture));

		first.call("loginOut");
		StubUser second = StubUser.register("13707070007", "abcd", "后");
		new AppPreferences(app).saveLogin(second.uid, second.mobile, "86", "后", "abcd", second.ucookie, "", false);
		assertEquals(35350, upload(picture));
	}

	int upload(File picture) throws InterruptedException {
		int[] result = { 0 };
		new ImageUploadThread((code, url) -> result[0] = code, 29957, picture.getPath(),
				new Handler(Looper.getMainLooper())).start();
		assertTrue(TestUtil.waitFor(() -> result[0] != 0, 10000));
		return result[0];
	}
}
