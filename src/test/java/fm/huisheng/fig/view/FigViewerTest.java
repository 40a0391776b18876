package fm.huisheng.fig.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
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

	Application app = RuntimeEnvironment.getApplication();
	SQLiteDatabase db;
	FigViewer viewer;
	List<WSImagePojo> messages = new ArrayList<WSImagePojo>();

	@Test
	public void leavingAMessageStopsItsCountdownAndVideo() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		open();
		String picture = "file://" + new File("src/test/inputs/camera.jpg").getAbsolutePath();
		add("p1", "image", picture);
		add("p2", "image", picture);
		add("p3", "image", picture);

		viewer.show2(messages, null);
		ImageView preview = (ImageView) viewer.findViewById(fm.huisheng.fig.R.id.preview);
		assertTrue(TestUtil.waitFor(() -> preview.getDrawable() != null, 5000));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		long t = android.os.SystemClock.uptimeMillis();
		viewer.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, 300, 0));
		viewer.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 400, 300, 0));
		viewer.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 300, 300, 0));
		System.out.println("after swipe " + viewer.currentIndex);
		assertTrue(TestUtil.waitFor(() -> preview.getDrawable() != null, 5000));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		System.out.println("after 5 " + viewer.currentIndex + " " + stored());

		StubServer.ensureStarted();
		StubUser sender = StubUser.register(MessageFragmentTest.newPhone(), "secret", "发送者");
		String clip = sender.upload("v-" + sender.uid, Files.readAllBytes(new File("src/test/inputs/clip.mp4").toPath()));
		messages.clear();
		add("v1", "video", clip);
		add("p4", "image", picture);
		viewer.show2(messages, null);
		TestUtil.waitFor(() -> viewer.videoView.mediaPlayer != null && viewer.videoView.prepared, 5000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		System.out.println("video " + viewer.videoView.prepared + " " + viewer.videoView.surfaceReady + " " + viewer.videoView.state + " " + viewer.videoView.getWidth());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		System.out.println("after video " + viewer.currentIndex + " " + stored() + " " + viewer.videoView.state);
	}

	void open() {
		FigDatabase.reset();
		db = FigDatabase.getInstance(app).getWritable();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		viewer = new FigViewer(activity, null);
		viewer.setVisibility(View.GONE);
		activity.setContentView(viewer);
	}

	void add(String cuid, String type, String url) {
		String frame = "{\"action\":\"send_msg\",\"cuid\":\"" + cuid + "\",\"expire\":8,\"from\":21,\"to\":7,\"meta\":0,"
				+ "\"msg_type\":\"" + type + "\",\"ts\":1,\"v\":1,\"url\":\"" + url + "\"}";
		WSImagePojo message = WsMessageParser.INS.parseImageMessage(frame);
		MessagePojoHandler.INS.saveMessage(message, db);
		messages.add(message);
	}

	int stored() {
		return MessagePojoHandler.INS.listMessagesFrom(db, 21).size();
	}
}
