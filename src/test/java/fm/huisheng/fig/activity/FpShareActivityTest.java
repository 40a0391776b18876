/*
 * Tests the share screen that follows a capture: editing and saving a picture, choosing friends in
 * its grid and sending, retrying a failed upload, sending a video, and sharing a score card. setUp
 * registers a fresh user with two friends on the stub server, each friend holding an open chat
 * connection, and logs the user in. tearDown clears the proxy properties and closes every
 * connection. Each test builds the launch intent the capture screen would send, opens the screen
 * and waits for the grid. It then takes the JSON frames the friends received and downloads the
 * uploaded file to check its content.
 */
package fm.huisheng.fig.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.chat.ChatConnectionManager;
import fm.huisheng.fig.data.SendingQueueManager;
import fm.huisheng.fig.fragment.MessageFragmentTest;
import fm.huisheng.fig.pojo.FaceTemplate;
import fm.huisheng.fig.pojo.TakePictrueResult;
import fm.huisheng.fig.stub.device.StubCamera;
import fm.huisheng.fig.stub.device.StubGallery;
import fm.huisheng.fig.stub.device.StubMediaRecorder;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class FpShareActivityTest {

	/**
	 * Seeding from nanoTime modulo a million gives each run different numbers, so accounts left on
	 * the shared stub server by earlier runs don't collide. incrementAndGet keeps numbers unique
	 * within a run.
	 */
	private static final AtomicInteger numbers = new AtomicInteger((int) (System.nanoTime() % 1000000));

	StubUser[] friends;

	/**
	 * Logs the app in through its login screen, as a user who has the given friends on the server,
	 * each with an open chat connection.
	 */
	public static StubUser[] logInWithFriends(String... names) throws Exception {
		StubServer.ensureStarted();
		// For example, a counter value of 1234 gives "1362" followed by "0001234". Taking the
		// value modulo ten million keeps the suffix at seven digits.
		String mobile = "1362" + String.format("%07d", numbers.incrementAndGet() % 10000000);
		StubUser me = StubUser.register(mobile, "secret", "我");
		StubUser[] friends = new StubUser[names.length];
		for (int i = 0; i < names.length; i++) {
			friends[i] = StubUser.register("1363" + String.format("%07d", numbers.incrementAndGet() % 10000000),
					"secret", names[i]);
			me.follow(friends[i].uid);
			// Each friend connects after being followed, so it is listening when the app sends it
			// frames.
			friends[i].connect();
		}
		MessageFragmentTest.logIn(me);
		return friends;
	}

	/** Lifts the 2 s pause after a sound, which a late sound of an earlier test may have started. */
	public static void allowSounds() {
		// Setting lastPlayTime to 0 makes the pause check treat the last sound as long past, so
		// the send sound can play.
		ReflectionHelpers.setStaticField(SoundPlayer.class, "lastPlayTime", 0L);
	}

	/** Takes the oldest frame of that action a friend received, without waiting. */
	public static JsonObject received(StubUser friend, String action) {
		try {
			// A wait of 0 returns at once, giving null when no such frame has come yet. Callers
			// poll this helper inside waitFor.
			return friend.await(action, 0);
		} catch (InterruptedException e) {
			// The checked exception is wrapped so this helper can be called from lambdas that
			// cannot throw it.
			throw new IllegalStateException(e);
		}
	}

	public static boolean queueEmpty() {
		// The queue counts as empty only when no entry has status 0, 1 or 2. The failed upload
		// below sits under status 1.
		return SendingQueueManager.getInstance().listByStatus(Arrays.asList(0, 1, 2)).isEmpty();
	}

	static byte[] download(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	static boolean isRed(int color) {
		// Alpha is ignored, and red must be high while green and blue are low. For example,
		// 0xFFE01010 gives red 224, green 16 and blue 16, which counts as red.
		return (color >> 16 & 0xFF) > 200 && (color >> 8 & 0xFF) < 80 && (color & 0xFF) < 80;
	}

	/** The picture last saved to the gallery, which is titled as the app titles it. */
	static Bitmap lastSaved(FpShareActivity share) throws Exception {
		// The query has no selection or sort order. The last row is taken as the newest save.
		Cursor gallery = share.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.TITLE, MediaStore.MediaColumns.DATA }, null, null, null);
		assertTrue(gallery.moveToLast());
		// The title check confirms that the row was written by the app's own save.
		assertEquals("疯拍图片", gallery.getString(0));
		byte[] saved = Files.readAllBytes(new File(gallery.getString(1)).toPath());
		// The DATA column holds the saved file's path, which is read and decoded directly.
		return BitmapFactory.decodeByteArray(saved, 0, saved.length);
	}

	/** The largest difference of a colour channel between the two pictures along row y. */
	static int rowDiff(Bitmap a, Bitmap b, int y) {
		int most = 0;
		for (int x = 0; x < a.getWidth(); x++) {
			// Shifts of 0, 8 and 16 cover blue, green and red. The result ranges from 0 to 255,
			// and b must be at least as wide as a.
			for (int shift = 0; shift <= 16; shift += 8) {
				most = Math.max(most, Math.abs((a.getPixel(x, y) >> shift & 0xFF) - (b.getPixel(x, y) >> shift & 0xFF)));
			}
		}
		return most;
	}

	@Before
	public void setUp() throws Exception {
		friends = logInWithFriends("小红", "小明");
	}

	@After
	public void tearDown() throws Exception {
		// Clearing the proxy here as well as in the test keeps a failed retry test from pointing
		// later HTTP connections at the closed port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		for (StubUser friend : friends) {
			friend.close();
		}
		// Disconnecting the app's own chat connection lets the next test's login start a new one.
		ChatConnectionManager.instance.disconnect();
	}

	Intent pictureIntent(TakePictrueResult result) throws Exception {
		// The temp copy gives the screen its own file, leaving the camera stub's default picture
		// untouched.
		File picture = File.createTempFile("shot", ".jpg");
		Files.copy(StubCamera.DEFAULT_PICTURE.toPath(), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// filePath and the IMAGEURL extra both name the same copy.
		result.filePath = picture.getPath();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpShareActivity.class);
		intent.putExtra("FROM_MODE", result.mode);
		intent.putExtra("IMAGEURL", picture.getPath());
		intent.putExtra("TAKE_PICTURE_RESULT", result);
		intent.putExtra("META", 0);
		return intent;
	}

	/** Opens the share screen and waits until the friends from the server fill its grid. */
	FpShareActivity open(Intent intent, int friendCells) throws Exception {
		FpShareActivity share = Robolectric.buildActivity(FpShareActivity.class, intent).setup().get();
		// The grid must show more than friendCells children. Tests pass 2 for the two friends, and
		// 3 on the score-card screen.
		assertTrue(TestUtil.waitFor(() -> share.friendGrid.getChildCount() > friendCells, 10000));
		return share;
	}

	static View cell(FpShareActivity share, int position) {
		// Cells are addressed by their position among the grid's children and clicked through
		// their avatar view.
		return share.friendGrid.getChildAt(position).findViewById(R.id.friend_avatar);
	}

	static void stroke(View view, float fromX, float toX, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		// x steps by 20 while it is at most toX. A stroke from 20 to 300 therefore sends 15 moves,
		// all stamped with the same time t.
		for (float x = fromX; x <= toX; x += 20) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, y, 0));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void photoWithTextAndStrokeIsSavedAndSentToTwoFriends() throws Exception {
		StubGallery.install();
		FpShareActivity share = open(pictureIntent(new TakePictrueResult(0, null, null, 0, 0)), 2);
		// The send button starts hidden. It is clicked only after cells are picked.
		assertEquals(View.GONE, share.findViewById(R.id.ib_send).getVisibility());
		// 没有文字时, 文字框在图片上不留痕迹
		View photo = share.findViewById(R.id.iv_preview_image);
		// plain is the preview drawn unchanged, so saved pictures can be compared against it row
		// by row.
		Bitmap plain = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
		photo.draw(new Canvas(plain));
		View textRow = share.findViewById(R.id.et_share);
		// y is the vertical middle of the text field, the row where an empty text band would show.
		int y = textRow.getTop() + textRow.getHeight() / 2;
		share.findViewById(R.id.ivSave).performClick();
		// A difference under 40 on every channel along that row means the empty text field left no
		// visible band.
		assertTrue(rowDiff(plain, lastSaved(share), y) < 40);

		share.findViewById(R.id.ivText).performClick();
		((EditText) share.findViewById(R.id.et_share)).setText("晚上见");
		// The colour button is clicked before the stroke. The stroke runs from x 20 to 300 at y
		// 40, so pixel (160, 40) must be red.
		share.findViewById(R.id.ivColor).performClick();
		stroke(share.paintView, 20, 300, 40);
		share.findViewById(R.id.ivSave).performClick();

		assertEquals("图片已经保存到本地图库", ShadowToast.getTextOfLatestToast());
		assertTrue(isRed(lastSaved(share).getPixel(160, 40)));

		cell(share, 0).performClick();
		cell(share, 1).performClick();
		allowSounds();
		share.findViewById(R.id.ib_send).performClick();

		JsonObject[] got = new JsonObject[2];
		// Each slot keeps the first frame found for it, so a frame already taken for one friend
		// isn't lost while waiting for the other.
		assertTrue(TestUtil.waitFor(() -> (got[0] = got[0] != null ? got[0] : received(friends[0], "send_msg")) != null
				&& (got[1] = got[1] != null ? got[1] : received(friends[1], "send_msg")) != null, 15000));
		// The same url means one upload served both messages.
		assertEquals(got[0].get("url"), got[1].get("url"));
		assertEquals("image", got[0].get("msg_type").getAsString());
		assertEquals(AppPreferences.getInstance(share).getUserId(), got[1].get("from").getAsInt());
		byte[] sent = download(got[0].get("url").getAsString());
		assertTrue(isRed(BitmapFactory.decodeByteArray(sent, 0, sent.length).getPixel(160, 40)));
		// A difference over 100 on the text row shows that the typed text is drawn into the sent
		// picture.
		assertTrue(rowDiff(plain, BitmapFactory.decodeByteArray(sent, 0, sent.length), y) > 100);

		assertTrue(TestUtil.waitFor(FpShareActivityTest::queueEmpty, 10000));
		assertTrue(TestUtil.waitFor(() -> shadowOf(SoundPlayer.getInstance()).wasResourcePlayed(R.raw.send), 5000));
		// The screen finishes by itself once the queue has emptied and the send sound has played.
		assertTrue(TestUtil.waitFor(share::isFinishing, 5000));
	}

	@Test
	public void failedUploadShowsResendIconAndResendSucceeds() throws Exception {
		// The main screen is opened first so its resend icon exists to watch. The icon must start
		// hidden.
		FpMainActivity main = Robolectric.buildActivity(FpMainActivity.class).setup().get();
		View[] icon = new View[1];
		assertTrue(TestUtil.waitFor(() -> (icon[0] = main.findViewById(R.id.resend_icon)) != null
				&& icon[0].getVisibility() == View.GONE, 5000));
		View resendIcon = icon[0];

		FpShareActivity share = open(pictureIntent(new TakePictrueResult(0, null, null, 0, 0)), 2);
		cell(share, 1).performClick();
		// the upload host can't be reached: its connection goes to a closed port
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "9");
		share.findViewById(R.id.ib_send).performClick();

		assertTrue(TestUtil.waitFor(() -> resendIcon.getVisibility() == View.VISIBLE, 10000));
		// The failed send stays queued as one entry with status 1, and no frame reached the
		// friend.
		assertEquals(1, SendingQueueManager.getInstance().listByStatus(Arrays.asList(1)).size());
		assertNull(received(friends[1], "send_msg"));

		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		resendIcon.performClick();
		// The resend asks for confirmation in a SweetAlert dialog, and its confirm button sends
		// again.
		ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

		JsonObject[] got = new JsonObject[1];
		assertTrue(TestUtil.waitFor(() -> (got[0] = received(friends[1], "send_msg")) != null, 15000));
		assertNotNull(download(got[0].get("url").getAsString()));
		assertTrue(TestUtil.waitFor(FpShareActivityTest::queueEmpty, 10000));
		assertTrue(TestUtil.waitFor(() -> resendIcon.getVisibility() == View.GONE, 5000));
		// Only the second cell was picked, so the first friend must receive nothing.
		assertNull(received(friends[0], "send_msg"));
	}

	@Test
	public void videoIsSentToTheLongPressedFriend() throws Exception {
		File clip = File.createTempFile("clip", ".mp4");
		Files.copy(StubMediaRecorder.DEFAULT_CLIP.toPath(), clip.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpShareActivity.class);
		intent.putExtra("FROM_MODE", 2);
		// A video launch carries a clip list in VIDEOLIST instead of an IMAGEURL picture path.
		intent.putStringArrayListExtra("VIDEOLIST", new ArrayList<String>(Arrays.asList(clip.getPath())));
		intent.putExtra("VIDEO_MIRROR", 1);
		intent.putExtra("META", 4);
		FpShareActivity share = open(intent, 2);
		assertEquals(View.VISIBLE, share.findViewById(R.id.tv_preview_video).getVisibility());

		// A long press alone sends to that friend, without using the send button.
		cell(share, 1).performLongClick();

		JsonObject[] got = new JsonObject[1];
		assertTrue(TestUtil.waitFor(() -> (got[0] = received(friends[1], "send_msg")) != null, 15000));
		assertEquals("video", got[0].get("msg_type").getAsString());
		// The META extra from the intent is passed through unchanged into the frame's meta field.
		assertEquals(4, got[0].get("meta").getAsInt());
		// The bytes must be equal, which shows the clip was uploaded unchanged.
		assertArrayEquals(Files.readAllBytes(clip.toPath()), download(got[0].get("url").getAsString()));
		assertTrue(TestUtil.waitFor(FpShareActivityTest::queueEmpty, 10000));
		assertNull(received(friends[0], "send_msg"));
	}

	@Test
	public void scoreCardIsSharedToWeChatMoments() throws Exception {
		FaceTemplate template = new FaceTemplate();
		template.setId("f1");
		template.setName("女神");
		template.setPhoto("f1_photo.png");
		// This result carries a face template and two numbers. The screen hides its dark bottom
		// bar and waits for more than three grid cells.
		FpShareActivity share = open(pictureIntent(new TakePictrueResult(1, null, template, 87, 60)), 3);
		assertEquals(View.GONE, share.findViewById(R.id.ll_dark_bottombar).getVisibility());

		cell(share, 0).performClick();

		// Success is judged by the toast and by the share dialog being closed.
		assertTrue(TestUtil.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
		assertFalse(share.shareDialog.isShowing());
	}
}
