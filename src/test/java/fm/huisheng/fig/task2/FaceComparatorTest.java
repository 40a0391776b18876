package fm.huisheng.fig.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import fm.huisheng.fig.pojo.FaceModel;
import fm.huisheng.fig.pojo.FaceTemplate;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceComparatorTest {

	@Test
	public void scoresLikenessToTheTemplatesHashes() {
		Context app = RuntimeEnvironment.getApplication();
		FaceTemplate male = FaceModel.ins().getData(FaceModel.MALE).get(0);
		FaceTemplate cartoon = FaceModel.ins().getData(FaceModel.BAOZOU).get(1);
		FaceComparator comparator = new FaceComparator(app);

		assertEquals(100, comparator.compareFace(male.getBitmapPhoto(app), male));
		assertTrue(comparator.isFaceFound());
		// a wide photo is compared by its centred square
		Bitmap photo = male.getBitmapPhoto(app);
		Bitmap wide = Bitmap.createBitmap(3 * photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
		new Canvas(wide).drawBitmap(photo, photo.getWidth(), 0, null);
		assertEquals(100, comparator.compareFace(wide, male));

		// a line drawing is further from the photo than a random picture would be
		int score = comparator.compareFace(cartoon.getBitmapPhoto(app), male);
		assertTrue(String.valueOf(score), score < 50);
		assertFalse(comparator.isFaceFound());
	}

	@Test
	public void fetchesTheShareOfReportedScoresBeatenAndFailsOnAnExpiredSession() throws Exception {
		StubServer.ensureStarted();
		StubUser user = StubUser.register("13912390021", "secret1", "模仿者");
		AppPreferences.instance = null;
		AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
		prefs.saveDeviceId(user.did);
		prefs.saveLogin(user.uid, user.mobile, "86", "模仿者", "secret1", user.ucookie, "", false);
		FaceTemplate female = FaceModel.ins().getData(FaceModel.FEMALE).get(0);
		FaceComparator comparator = new FaceComparator(RuntimeEnvironment.getApplication());

		assertEquals(0, comparator.fetchPhotoScore(60, female));
		comparator.reportPhotoScore(40, female);
		comparator.reportPhotoScore(80, female);
		assertEquals(50, comparator.fetchPhotoScore(60, female));
		assertEquals(100, comparator.fetchPhotoScore(90, female));

		prefs.saveUserCookie("expired");
		assertEquals(-1, comparator.fetchPhotoScore(60, female));
	}
}
