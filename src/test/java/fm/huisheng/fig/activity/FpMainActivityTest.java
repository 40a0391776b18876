/*
 * Tests the main screen's two-page pager and its exit path. open() clears the shared preferences
 * instance and the database, then logs a fresh phone in through helpers of the fragment tests. The
 * first test switches pages with the tab buttons and with a drag, checks which tab background is
 * highlighted, and follows the strangers' row into its inbox and back. The second test checks that
 * back ends the app through StartActivity, and only while the exit intent's timestamp is fresh.
 */
package fm.huisheng.fig.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.fragment.CameraPreviewFragmentTest;
import fm.huisheng.fig.fragment.MessageFragmentTest;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FpMainActivityTest {

	static FpMainActivity open() throws Exception {
		StubServer.ensureStarted();
		// Dropping the cached preferences and the database before logging in keeps users and
		// friends from earlier tests out of this one.
		AppPreferences.instance = null;
		FigDatabase.reset();
		return CameraPreviewFragmentTest.openMain(MessageFragmentTest.newPhone());
	}

	@Test
	public void tabsAndSwipeSwitchPagesAndTheStrangersInboxSendsBackToTheCamera() throws Exception {
		FpMainActivity main = open();
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
		ListView list = (ListView) main.findViewById(R.id.friendListView);
		// The empty-list toast shows that the first load has finished. This means the stranger
		// stored next can only appear through a later reread.
		assertTrue(TestUtil.waitFor(() -> "您还没有好友，快去添加吧".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// a stranger's message came meanwhile (stored as DownloadStrangerInfoJob does); the list
		// rereads its cache when its page is selected, at most once a second
		FriendPojo stranger = new FriendPojo("901", "小黑", "", "13900000901", "", false, 0, 1);
		FriendDbHandler.INS.insertOrUpdateWithRelationship(stranger, FigDatabase.getInstance(main).getWritable(), 1);
		// Sleeping one second lets the list's once-a-second reread limit expire, so selecting the
		// friends page really reloads the cache.
		Thread.sleep(1000);

		main.findViewById(R.id.main_friends_btn).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTabs(main, R.drawable.fp_btn_segment_normal, R.drawable.fp_btn_segment_highlight_friend);
		// A single child means the stored stranger shows up as the list's only row.
		assertTrue(TestUtil.waitFor(() -> list.getChildCount() == 1, 5000));
		main.findViewById(R.id.main_camera_btn).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertTabs(main, R.drawable.fp_btn_segment_highlight_shoot, R.drawable.fp_btn_segment_normal);
		// Dragging leftwards, from x 300 to x 20, moves the pager from the camera page to the
		// friends page.
		swipe(pager, 300, 20);
		assertEquals(1, pager.getCurrentItem());
		assertTabs(main, R.drawable.fp_btn_segment_normal, R.drawable.fp_btn_segment_highlight_friend);

		// the strangers' row opens their inbox for request 100; backing out of it stays here
		list.performItemClick(list.getChildAt(0), 0, 0);
		// getNextStartedActivityForResult also records the request code that the list used, which
		// is checked below.
		ShadowActivity.IntentForResult inbox = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(StrangerMessageActivity.class.getName(), inbox.intent.getComponent().getClassName());
		assertEquals(100, inbox.requestCode);
		// A cancelled result with no data must leave the pager on the friends page.
		shadowOf(main).receiveResult(inbox.intent, Activity.RESULT_CANCELED, null);
		assertEquals(1, pager.getCurrentItem());
		// a double tap there makes the stranger the current friend and returns "tocamera"
		MyApplication.getInstance().setCurrentFriend(stranger);
		shadowOf(main).receiveResult(inbox.intent, Activity.RESULT_OK, new Intent().putExtra("tocamera", true));
		// idle runs whatever the result handler posted to the main looper before the page is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pager.getCurrentItem());
		assertTabs(main, R.drawable.fp_btn_segment_highlight_shoot, R.drawable.fp_btn_segment_normal);
		// The camera page's send label must now carry the current friend's name.
		assertEquals("发送给小黑", ((TextView) main.findViewById(R.id.sendtext_text)).getText().toString());
	}

	@Test
	public void backEndsTheAppThroughStartActivityUnlessTheExitIsStale() throws Exception {
		// StartActivity stays under the main screen it opened
		ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).create();
		FpMainActivity main = open();

		// A full press is sent, down then up, as a real key would deliver it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Intent exit = shadowOf(main).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), exit.getComponent().getClassName());
		// Masking tests only the CLEAR_TOP bit, whatever other flags the intent also carries.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// the same intent delivered again later (its TS over a second old) does not end the app
		start.newIntent(new Intent(exit).putExtra("TS", exit.getLongExtra("TS", 0) - 2000));
		assertFalse(start.get().isFinishing());
		// The original intent, with its fresh TS, makes StartActivity finish.
		start.newIntent(exit);
		assertTrue(start.get().isFinishing());
	}

	static void assertTabs(FpMainActivity main, int camera, int friends) {
		// getDrawable returns a new Drawable on each call. Comparing ConstantState by identity
		// tells which resource a button's background came from.
		assertSame(main.getResources().getDrawable(camera).getConstantState(),
				main.findViewById(R.id.main_camera_btn).getBackground().getConstantState());
		assertSame(main.getResources().getDrawable(friends).getConstantState(),
				main.findViewById(R.id.main_friends_btn).getBackground().getConstantState());
	}

	// a finger drag across the pager from x fromX to toX
	static void swipe(View pager, int fromX, int toX) {
		// Every event shares one down time, and the event times step 10 ms apart up to the UP
		// event at +110 ms.
		long down = SystemClock.uptimeMillis();
		int y = pager.getHeight() / 2;
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
		// The ten moves go at tenths of the distance. For a drag from 300 to 20, x goes 272, 244,
		// and so on down to 20.
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 10, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, y, 0));
		// Running queued main-looper work lets the page change finish before the caller checks
		// getCurrentItem.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
