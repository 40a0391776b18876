package fm.huisheng.fig.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.data.MessagePojoHandler;
import fm.huisheng.fig.data.WsMessageParser;
import fm.huisheng.fig.fragment.MessageFragmentTest;
import fm.huisheng.fig.pojo.WSImagePojo;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.task2.VideoCacheManager;
import fm.huisheng.fig.util.FigDatabase;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FigViewerTest {

	static final String PICTURE = "file://" + new File("src/test/inputs/camera.jpg").getAbsolutePath();

	Application app = RuntimeEnvironment.getApplication();
	SQLiteDatabase db;
	FigViewer viewer;
	ImageView preview;

	@Test
	public void leavingAMessageStopsItsCountdownAndVideo() throws Exception {
		open();
		// swiped away during its countdown, a picture's time no longer runs out on the next one
		viewer.show(messages("p1", "image", PICTURE, "p2", "image", PICTURE + ".missing", "p3", "image", PICTURE), null);
		assertTrue(TestUtil.waitFor(() -> preview.getDrawable() != null, 5000));
		idle(3000);
		swipeLeft();
		assertTrue(TestUtil.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
		assertEquals("图片加载失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		idle(5000);
		assertEquals(1, viewer.currentIndex);
		assertEquals(2, stored());
		viewer.findViewById(R.id.close).performClick();

		// closed while a video plays, the video stops and the message after it is left unseen
		Thread.sleep(200); // show takes a call within 200 ms of real time for a double tap and ignores it
		viewer.show(messages("v1", "video", uploadClip(), "p4", "image", PICTURE), null);
		assertTrue(playing());
		viewer.findViewById(R.id.close).performClick();
		assertEquals(3, stored());
		idle(10000);
		assertEquals(View.GONE, viewer.getVisibility());
		assertEquals(3, stored());
	}

	@Test
	public void aVideoThatFailsAsksWhetherToSkipIt() throws Exception {
		open();
		String url = uploadClip();
		failWhilePlaying(VideoCacheManager.getInstance().downloadVideo(url));

		viewer.show(messages("v1", "video", url, "p1", "image", PICTURE), null);
		assertTrue(playing());
		idle(1000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("视频加载失败", shadowOf(dialog).getTitle().toString());
		assertEquals(0, viewer.currentIndex);
		assertEquals(2, stored());

		shadowOf(dialog).clickOnItem(1); // 跳过这条
		assertEquals(1, viewer.currentIndex);
		assertEquals(1, stored());
	}

	void open() {
		FigDatabase.reset();
		db = FigDatabase.getInstance(app).getWritable();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		viewer = new FigViewer(activity, null);
		viewer.setVisibility(View.GONE);
		activity.setContentView(viewer);
		preview = (ImageView) viewer.findViewById(R.id.preview);
		idle(0);
	}

	// cuid, type, url triples, stored as received from user 21
	List<WSImagePojo> messages(String... fields) {
		List<WSImagePojo> list = new ArrayList<WSImagePojo>();
		for (int i = 0; i < fields.length; i += 3) {
			String frame = "{\"action\":\"send_msg\",\"cuid\":\"" + fields[i] + "\",\"expire\":8,\"from\":21,\"to\":7,"
					+ "\"meta\":0,\"msg_type\":\"" + fields[i + 1] + "\",\"ts\":1,\"v\":1,\"url\":\"" + fields[i + 2] + "\"}";
			WSImagePojo message = WsMessageParser.INS.parseImageMessage(frame);
			MessagePojoHandler.INS.saveMessage(message, db);
			list.add(message);
		}
		return list;
	}

	static String uploadClip() throws Exception {
		StubServer.ensureStarted();
		StubUser sender = StubUser.register(MessageFragmentTest.newPhone(), "secret", "发送者");
		return sender.upload("clip-" + sender.uid, Files.readAllBytes(new File("src/test/inputs/clip.mp4").toPath()));
	}

	// the decoder fails half a second into the clip at path
	static void failWhilePlaying(String path) {
		ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(1000, 0);
		failing.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), failing);
	}

	void swipeLeft() {
		long t = SystemClock.uptimeMillis();
		viewer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
		viewer.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 300, 0));
		viewer.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 300, 0));
	}

	// download and preparation run in the background, the start 100 ms after on the main looper
	boolean playing() throws InterruptedException {
		return TestUtil.waitFor(() -> {
			idle(50);
			return viewer.videoView.mediaPlayer.isPlaying();
		}, 5000);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	int stored() {
		return MessagePojoHandler.INS.listMessagesFrom(db, 21).size();
	}
}
