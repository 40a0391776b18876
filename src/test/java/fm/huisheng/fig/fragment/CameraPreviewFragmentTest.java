/*
 * Robolectric tests that drive FpMainActivity's camera page through real clicks and touches and
 * check what reaches FpShareActivity: a tapped photo, a face-mimic photo with its score card, and
 * a long-press video clip, plus flash handling and the dialog shown when the camera cannot open.
 * Device runs before and after every test here and in the other camera tests. openMain stores a
 * login first, then builds the activity and lets its posted startup work run. Capturing is
 * asynchronous, so each test reads its result through awaitStarted, which polls for the next
 * started activity.
 */
package fm.huisheng.fig.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.activity.FpMainActivity;
import fm.huisheng.fig.activity.FpShareActivity;
import fm.huisheng.fig.pojo.TakePictrueResult;
import fm.huisheng.fig.stub.device.StubCamera;
import fm.huisheng.fig.stub.device.StubMediaRecorder;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraPreviewFragmentTest {

	// the stand-in server running and no login of an earlier test; after each test, the camera as it was
	public static class Device extends ExternalResource {
		@Override
		protected void before() {
			StubServer.ensureStarted();
			AppPreferences.instance = null;
		}

		@Override
		protected void after() {
			// Undoes setOpenFails and setPicture calls made by a test, so the next test starts
			// with a camera that opens and returns its default picture.
			StubCamera.reset();
		}
	}

	@Rule
	public Device device = new Device();

	// the main screen as a signed-up device sees it
	public static FpMainActivity openMain(String mobile) throws Exception {
		// Runs before the activity is built, so the login and device id are already stored when
		// the activity is created.
		signUp(mobile);
		MyApplication.setInForeground(true);
		FpMainActivity main = Robolectric.buildActivity(FpMainActivity.class).setup().get();
		// Idles only 100 ms of looper time, enough for work posted during setup to run before the
		// test looks at views.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return main;
	}

	// this device signs up with the stand-in server, as SignUpNew3 leaves it
	static void signUp(String mobile) throws Exception {
		// The returned user carries the server's uid, device id and cookie, which are stored
		// below.
		StubUser user = StubUser.register(mobile, "secret1", "模仿者");
		AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
		prefs.saveDeviceId(user.did);
		prefs.saveLogin(user.uid, mobile, "86", "模仿者", "secret1", user.ucookie, "", false);
	}

	static Intent awaitStarted(FpMainActivity main) throws InterruptedException {
		// getNextStartedActivity consumes the intent it returns, so the lambda saves it in this
		// one-slot array rather than calling it a second time.
		Intent[] started = new Intent[1];
		// Polls for up to 10000 ms; on a timeout the assertNotNull below fails the test instead of
		// handing back null.
		TestUtil.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null, 10000);
		assertNotNull(started[0]);
		return started[0];
	}

	static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		// Down and event time are both now, at 10,10 in the view; how long a press lasts comes
		// from idling the looper between the down and up events.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	@Test
	public void tapTakesPhotoAndSharesTheSquarePicture() throws Exception {
		FpMainActivity main = openMain("13912390001");

		main.findViewById(R.id.actionBt_capture).performClick();

		Intent share = awaitStarted(main);
		assertEquals(FpShareActivity.class.getName(), share.getComponent().getClassName());
		// FROM_MODE reads 0 for a plain photo, 1 for face mimic and 2 for a video across these
		// tests; -1 would mean the extra is missing.
		assertEquals(0, share.getIntExtra("FROM_MODE", -1));
		Bitmap picture = BitmapFactory.decodeFile(share.getStringExtra("IMAGEURL"));
		assertEquals(480, picture.getWidth());
		assertEquals(480, picture.getHeight());
	}

	@Test
	public void faceMimicPhotoSharesTheScoreCard() throws Exception {
		FpMainActivity main = openMain("13912390002");

		main.findViewById(R.id.actionBt_photo).performClick();
		View picker = main.findViewById(R.id.main_change_face_viewer);
		assertEquals(View.VISIBLE, picker.getVisibility());
		main.findViewById(R.id.change_face_tip_layer).performClick();
		main.findViewById(R.id.change_face_male).performClick();
		ViewPager templates = (ViewPager) main.findViewById(R.id.change_face_pager);
		// The page switches without animation, and the 100 ms idle lets the pager lay out that
		// page before its first child is clicked.
		templates.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		templates.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, picker.getVisibility());
		// Choosing a template hides the picker and shows the shooting outline, which must happen
		// before capture for the shot to count as a face-mimic shot.
		assertEquals(View.VISIBLE, main.findViewById(R.id.video_shoot_outline).getVisibility());

		main.findViewById(R.id.actionBt_capture).performClick();

		Intent share = awaitStarted(main);
		assertEquals(FpShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(1, share.getIntExtra("FROM_MODE", -1));
		TakePictrueResult result = (TakePictrueResult) share.getSerializableExtra("TAKE_PICTURE_RESULT");
		assertEquals("男神二号", result.template.getName());
		assertTrue(result.score >= 0 && result.score <= 100);
		assertEquals(0, result.beat); // the first score for this template beats nobody
		Bitmap card = BitmapFactory.decodeFile(share.getStringExtra("IMAGEURL"));
		assertEquals(320, card.getWidth());
		assertEquals(320, card.getHeight());
	}

	@Test
	public void longPressRecordsClipAndRefusesOneUnderTheMinimum() throws Exception {
		FpMainActivity main = openMain("13912390003");
		View capture = main.findViewById(R.id.actionBt_capture);

		touch(capture, MotionEvent.ACTION_DOWN);
		// This advances only looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // long press, then progress starts
		assertEquals(View.GONE, main.findViewById(R.id.main_toplayout).getVisibility());
		// Real time passes while held, not looper time; the second press below has no sleep and is
		// refused as too short.
		Thread.sleep(1200);
		touch(capture, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

		Intent share = awaitStarted(main);
		assertEquals(FpShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(2, share.getIntExtra("FROM_MODE", -1));
		List<String> clips = share.getStringArrayListExtra("VIDEOLIST");
		assertEquals(1, clips.size());
		// The clip in VIDEOLIST holds exactly the bytes of StubMediaRecorder.DEFAULT_CLIP, so the
		// file is passed on unchanged.
		assertArrayEquals(Files.readAllBytes(StubMediaRecorder.DEFAULT_CLIP.toPath()),
				Files.readAllBytes(new File(clips.get(0)).toPath()));
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_toplayout).getVisibility());

		touch(capture, MotionEvent.ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		touch(capture, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

		assertEquals("视频录制时间太短", ShadowToast.getTextOfLatestToast());
		// A refused clip starts no share screen.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	static CameraPreviewFragment cameraOf(FpMainActivity main) {
		// FragmentPagerAdapter tags its page fragments "android:switcher:<pager id>:<position>",
		// so this finds the fragment at position 0 of main_pager.
		return (CameraPreviewFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.main_pager + ":0");
	}

	@Test
	public void flashOnTheBackCameraOnlyAndAFailingCameraAsksForPermission() throws Exception {
		FpMainActivity main = openMain("13912390004");
		CameraPreviewFragment camera = cameraOf(main);
		View flash = main.findViewById(R.id.actionBt_flash);

		flash.performClick(); // the front camera opens first
		assertEquals("前置摄像头暂不支持闪光灯", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.actionBt_cam).performClick();
		assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, camera.getCameraFacing());
		flash.performClick();
		// The flash mode is read straight from the fragment's camera parameters; a second click
		// turns it off again.
		assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.camera.getParameters().getFlashMode());
		flash.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.camera.getParameters().getFlashMode());

		// The failure applies to the next activity opened; Device.after resets it.
		StubCamera.setOpenFails(true);
		FpMainActivity denied = openMain("13912390005");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("打开拍照权限的情况下，才能正常使用疯拍", shadowOf(dialog).getMessage().toString());
		// The positive button sends the user to the system's application settings, checked by the
		// action of the started intent.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.settings.APPLICATION_SETTINGS", shadowOf(denied).getNextStartedActivity().getAction());
	}
}
