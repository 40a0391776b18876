package fm.huisheng.fig.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.activity.FpMainActivity;
import fm.huisheng.fig.activity.FpShareActivity;
import fm.huisheng.fig.stub.StubCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraPreviewFragmentTest {

	@After
	public void restoreDevice() {
		StubCamera.reset();
	}

	static FpMainActivity openMain() {
		MyApplication.setInForeground(true);
		return Robolectric.buildActivity(FpMainActivity.class).setup().get();
	}

	static Intent awaitStarted(FpMainActivity main) throws InterruptedException {
		ShadowActivity shadow = shadowOf(main);
		Intent[] started = new Intent[1];
		TestUtil.waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null, 10000);
		return started[0];
	}

	@Test
	public void tapTakesPhotoAndSharesTheSquarePicture() throws Exception {
		FpMainActivity main = openMain();

		main.findViewById(R.id.actionBt_capture).performClick();

		Intent share = awaitStarted(main);
		assertEquals(FpShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(0, share.getIntExtra("FROM_MODE", -1));
		Bitmap picture = BitmapFactory.decodeFile(share.getStringExtra("IMAGEURL"));
		assertEquals(480, picture.getWidth());
		assertEquals(480, picture.getHeight());
	}
}
