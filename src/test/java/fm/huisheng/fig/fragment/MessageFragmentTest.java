package fm.huisheng.fig.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.activity.FpMainActivity;
import fm.huisheng.fig.activity.LoginActivity;
import fm.huisheng.fig.chat.ChatConnectionManager;
import fm.huisheng.fig.chat.ChatService;
import fm.huisheng.fig.data.MessagePojoHandler;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;
import fm.huisheng.fig.view.TextureVideoView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageFragmentTest {

	static int next = (int) (System.nanoTime() % 100000);

	public static String newPhone() {
		return String.format("137%08d", next++);
	}

	@Test
	public void pictureAndVideoFromFriendArriveShowAndGo() throws Exception {
		StubServer.ensureStarted();
		String phone = newPhone();
		StubUser me = StubUser.register(phone, "secret", "我");
		StubUser friend = StubUser.register(newPhone(), "secret", "好友");
		me.follow(friend.uid);
		friend.follow(me.uid);

		FpMainActivity main = Robolectric.buildActivity(FpMainActivity.class, logIn(me)).setup().get();

		friend.connect();
		String picture = friend.send(me.uid,
				friend.upload("pic-" + friend.uid, Files.readAllBytes(Paths.get("src/test/inputs/camera.jpg"))), "image");
		String video = friend.send(me.uid,
				friend.upload("clip-" + friend.uid, Files.readAllBytes(Paths.get("src/test/inputs/clip.mp4"))), "video");
		System.out.println("st " + status(friend) + " " + status(friend));

		TextView badge = (TextView) main.findViewById(R.id.main_msgnum_btn);
		assertTrue(TestUtil.waitFor(() -> "2".equals(badge.getText().toString()), 10000));
		main.findViewById(R.id.main_friends_btn).performClick();
		ListView list = (ListView) main.findViewById(R.id.friendListView);
		TestUtil.waitFor(() -> list.getChildCount() > 0, 3000);
		View row = list.getChildAt(0);
		assertEquals("2", ((Button) row.findViewById(R.id.pendingCountButton)).getText().toString());

		list.performItemClick(row, 0, 0);
		View viewer = main.findViewById(R.id.main_viewer);
		ImageView preview = (ImageView) main.findViewById(R.id.preview);
		assertTrue(TestUtil.waitFor(() -> viewer.getVisibility() == View.VISIBLE && preview.getDrawable() != null, 10000));
		System.out.println("st " + status(friend));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		TextureVideoView videoView = (TextureVideoView) main.findViewById(R.id.video);
		System.out.println("video vis " + videoView.getVisibility());
		TestUtil.waitFor(() -> false, 3000);
		videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 720, 720);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("viewer vis " + viewer.getVisibility());
		System.out.println("st " + status(friend));
		assertEquals(0, MessagePojoHandler.INS.getAllUnreadCount());
	}

	/**
	 * Logs the app in to the account through LoginActivity (its password is "secret") and opens the
	 * chat connection as the system's start of ChatService does; returns the screen the login opened.
	 */
	public static Intent logIn(StubUser account) throws Exception {
		// statics of an earlier test's app
		AppPreferences.instance = null;
		FigDatabase.reset();
		if (ChatConnectionManager.instance != null) {
			ChatConnectionManager.instance.disconnect();
			ChatConnectionManager.instance = null;
		}
		MyApplication.setInForeground(true);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone_edit)).setText(account.mobile);
		((EditText) login.findViewById(R.id.password_edit)).setText("secret");
		login.findViewById(R.id.btn_login).performClick();
		Intent[] started = new Intent[1];
		assertTrue(TestUtil.waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null, 10000));
		// the system runs the ChatService the login started, and its 30-second alarm until connected
		Intent chat = shadowOf(login.getApplication()).getNextStartedService();
		assertEquals(ChatService.class.getName(), chat.getComponent().getClassName());
		ServiceController<ChatService> service = Robolectric.buildService(ChatService.class, chat).create();
		for (int alarm = 0; alarm < 5 && !ChatConnectionManager.instance.isConnected(); alarm++) {
			service.startCommand(0, alarm);
			TestUtil.waitFor(() -> ChatConnectionManager.instance.isConnected(), 1500);
		}
		assertTrue(ChatConnectionManager.instance.isConnected());
		return started[0];
	}

	static String status(StubUser user) throws InterruptedException {
		JsonObject frame;
		do {
			frame = user.await("update_status", 10000);
		} while (frame != null && frame.get("status").getAsInt() == 1);
		return frame == null ? null : frame.toString();
	}
}
