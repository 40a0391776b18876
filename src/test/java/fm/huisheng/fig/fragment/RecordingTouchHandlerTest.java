/*
 * Tests the time limits of long-press recording on the capture button. A release before the
 * two-second mark lets recording run on to that mark and then refuses the clip, a release after it
 * stops at once and shares the clip, and holding to the maximum stops by itself so the later
 * release is ignored. The hidden or shown tab bar tells whether recording is still running.
 */
package fm.huisheng.fig.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import fm.huisheng.fig.R;
import fm.huisheng.fig.activity.FpMainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordingTouchHandlerTest {

	@Rule
	public CameraPreviewFragmentTest.Device device = new CameraPreviewFragmentTest.Device();

	@Test
	public void recordingStopsAtTheTwoSecondMarkOrAtALaterRelease() throws Exception {
		FpMainActivity main = CameraPreviewFragmentTest.openMain("13912390031");
		View capture = main.findViewById(R.id.actionBt_capture);
		View tabs = main.findViewById(R.id.main_toplayout);

		// released at once: recording goes on until 2 s after the press, then is too short to keep
		CameraPreviewFragmentTest.touch(capture, MotionEvent.ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		CameraPreviewFragmentTest.touch(capture, MotionEvent.ACTION_UP);
		// 2100 ms of looper time after the press the tabs are still hidden and no too-short toast
		// has appeared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(View.GONE, tabs.getVisibility());
		assertNotEquals("视频录制时间太短", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// At 2600 ms, 2000 ms after the long press started progress, recording has ended and the
		// clip is refused.
		assertEquals(View.VISIBLE, tabs.getVisibility());
		assertEquals("视频录制时间太短", ShadowToast.getTextOfLatestToast());

		// held past 2 s: the release stops it at once and the clip is kept
		CameraPreviewFragmentTest.touch(capture, MotionEvent.ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// Real time counts toward the clip's length, so the press is held 2100 ms by the clock.
		Thread.sleep(2100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the bar's tick while held
		CameraPreviewFragmentTest.touch(capture, MotionEvent.ACTION_UP);
		// No idling is needed: the release stops recording and restores the tabs in the same call.
		assertEquals(View.VISIBLE, tabs.getVisibility());
		// Mode 2 is the video share screen.
		assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("FROM_MODE", -1));
	}

	@Test
	public void holdingPastTheMaximumStopsThereAndTheLaterReleaseDoesNothing() throws Exception {
		FpMainActivity main = CameraPreviewFragmentTest.openMain("13912390032");
		View capture = main.findViewById(R.id.actionBt_capture);
		View tabs = main.findViewById(R.id.main_toplayout);

		CameraPreviewFragmentTest.touch(capture, MotionEvent.ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Thread.sleep(10000); // the status bar's default maximum
		// The short idle lets the progress bar's tick see the maximum and stop recording.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		Intent share = CameraPreviewFragmentTest.awaitStarted(main);
		assertEquals(2, share.getIntExtra("FROM_MODE", -1));
		assertEquals(1, share.getStringArrayListExtra("VIDEOLIST").size());
		assertEquals(View.VISIBLE, tabs.getVisibility());

		// Clears earlier toasts so the assertNull below reflects only what the release does.
		ShadowToast.reset();
		CameraPreviewFragmentTest.touch(capture, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// A release after recording has stopped shows no toast and starts no activity.
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(View.VISIBLE, tabs.getVisibility());
	}
}
