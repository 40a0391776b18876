/*
 * Drives the settings screen end to end under Robolectric against a registered account. Each test
 * registers a fresh phone number, logs it in, builds SettingActivity, then clicks rows and follows
 * the intents it starts into the child screens: photo crop, name change, web pages, download
 * service and start screen. Results from child screens are handed back by hand through
 * receiveResult, because activities built separately are not linked to each other. Outcomes are
 * checked in the views, in local preferences and the friend database, and on the server as a
 * second registered account sees it. Network-bound steps are polled with TestUtil.waitFor up to a
 * timeout instead of being checked once.
 */
package fm.huisheng.fig.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import fm.huisheng.fig.IntentKeys;
import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.service.DownloadService;
import fm.huisheng.fig.stub.device.StubCamera;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;
import fm.huisheng.fig.util.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * Set fresh for every test by logIn: the application, the phone number, and the account
	 * registered under it with password "secret" and the old name the tests expect on screen.
	 */
	Application app;
	String phone;
	StubUser me;

	// 已登录的用户 (经 LoginActivity 登录, 密码 "secret")
	@Before
	public void logIn() throws Exception {
		// The reset shared with ContactActivityTest runs first, before the application is fetched
		// and the account is registered.
		new ContactActivityTest().reset();
		app = RuntimeEnvironment.getApplication();
		phone = ContactActivityTest.newPhone();
		me = StubUser.register(phone, "secret", "旧名");
	}

	SettingActivity open() throws Exception {
		ContactActivityTest.logIn(phone);
		shadowOf(app).clearNextStartedActivities();
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/**
	 * Reads a TextView's current text by id; a view of another type throws ClassCastException, and
	 * a missing id throws NullPointerException.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// a loaded picture, not the default avatar
	static boolean showsPicture(ImageView view) {
		// Drawables inflated from the same resource share one constant state, so a different state
		// means the view holds something other than the default avatar; a null drawable throws
		// here.
		return view.getDrawable().getConstantState() != view.getResources()
				.getDrawable(R.drawable.ic_default_avatar).getConstantState();
	}

	@Test
	public void showsTheAccountsData() throws Exception {
		// Uploads the stock camera picture under avatar/<phone>.jpg and stores the returned
		// address in the profile before the screen opens, so the picture shown must come from the
		// server.
		String avatar = me.upload("avatar/" + phone + ".jpg", Files.readAllBytes(StubCamera.DEFAULT_PICTURE.toPath()));
		me.call("editProfile", "avatar", avatar);
		SettingActivity setting = open();

		assertEquals("旧名", text(setting, R.id.name_edit));
		assertEquals(String.valueOf(me.uid), text(setting, R.id.user_id_text));
		assertEquals(phone, text(setting, R.id.phone_text));
		// The version label expected for the build under test.
		assertEquals("当前版本 v1.0", text(setting, R.id.setting_version_text));
		ImageView avatarView = setting.findViewById(R.id.avatar_button);
		// The avatar loads asynchronously, so this polls for up to 10 seconds instead of checking
		// once.
		assertTrue(TestUtil.waitFor(() -> showsPicture(avatarView), 10000));
	}

	@Test
	public void newAvatarIsCroppedUploadedSavedOnTheServerAndShown() throws Exception {
		SettingActivity setting = open();
		ImageView avatarView = setting.findViewById(R.id.avatar_button);
		// Starts from the default avatar, so the later check proves that the avatar changed.
		assertFalse(showsPicture(avatarView));

		avatarView.performClick();
		// Item 1 of the picker dialog starts the gallery; the test answers that ACTION_GET_CONTENT
		// request with a gallery URI of the stock picture.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult gallery = shadowOf(setting).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		shadowOf(setting).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(SignUpTest.galleryItem(StubCamera.DEFAULT_PICTURE.getAbsoluteFile())));
		// Receiving the gallery result makes the screen start the crop screen for result. The test
		// builds the crop screen from that intent, confirms, and waits for it to finish before
		// passing its result code and intent back.
		ShadowActivity.IntentForResult edit = shadowOf(setting).getNextStartedActivityForResult();
		PhotoEditActivity crop = Robolectric.buildActivity(PhotoEditActivity.class, edit.intent).setup().get();
		crop.findViewById(R.id.avatar_edit_confirm).performClick();
		assertTrue(TestUtil.waitFor(crop::isFinishing, 5000));
		shadowOf(setting).receiveResult(edit.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

		AppPreferences prefs = AppPreferences.getInstance(app);
		// The avatar address is stored in preferences only after the upload completes, so it is
		// polled for up to 10 seconds.
		assertTrue(TestUtil.waitFor(() -> prefs.getUserAvatar() != null && !prefs.getUserAvatar().isEmpty(), 10000));
		// A second account searches for this phone. The a field of the search row must equal the
		// stored address, which shows the server saved it, and the address must serve a non-empty
		// body.
		StubUser asker = StubUser.register(ContactActivityTest.newPhone(), "secret", "问");
		assertEquals(prefs.getUserAvatar(), SignUpTest.found(asker, phone).get("a").getAsString());
		try (InputStream in = new URL(prefs.getUserAvatar()).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}
		assertTrue(TestUtil.waitFor(() -> showsPicture(avatarView), 10000));

		// the crop screen opened with no picture closes
		assertTrue(Robolectric.buildActivity(PhotoEditActivity.class).setup().get().isFinishing());
	}

	@Test
	public void newNameReachesTheServerAndTheFriendRowAndShows() throws Exception {
		SettingActivity setting = open();
		// Seeds a friend row for the user's own uid with the old name, so the test can check that
		// the rename also updates the local friend database.
		FriendDbHandler.INS.insertOrUpdate(new FriendPojo(String.valueOf(me.uid), "旧名", null, phone, "", false, 0, 0),
				FigDatabase.getInstance(app).getWritable());

		ChangeNameActivity change = openChangeName(setting);
		// The change screen opens prefilled with the current name.
		assertEquals("旧名", ((EditText) change.findViewById(R.id.change_name_editText)).getText().toString());
		((EditText) change.findViewById(R.id.change_name_editText)).setText("新名字");
		change.findViewById(R.id.user_name_save_button).performClick();

		// The save goes to the server and the screen finishes on success, so the test waits for it
		// to finish before reading the toast.
		assertTrue(TestUtil.waitFor(change::isFinishing, 10000));
		assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
		// The settings screen shows the new name only after the child's result has been handed
		// back.
		backTo(setting, change);
		assertEquals("新名字", text(setting, R.id.name_edit));
		// The new name must reach four places: the settings label, the stored user info, the local
		// friend row, and the server's search result as another account reads it.
		assertEquals("新名字", AppPreferences.getInstance(app).getUserInfo().get("username"));
		assertEquals("新名字", FriendDbHandler.INS.findByUserId(FigDatabase.getInstance(app).getWritable(),
				String.valueOf(me.uid)).getUserName());
		StubUser asker = StubUser.register(ContactActivityTest.newPhone(), "secret", "问");
		assertEquals("新名字", SignUpTest.found(asker, phone).get("n").getAsString());
	}

	// 非法昵称不提交; 服务器拒绝时提示"更新失败"; 未保存就返回时设置页的昵称不变
	@Test
	public void illegalNameIsRefusedAndAFailedOrAbandonedChangeKeepsTheName() throws Exception {
		SettingActivity setting = open();
		ChangeNameActivity change = openChangeName(setting);
		EditText field = change.findViewById(R.id.change_name_editText);
		// Angle brackets are disallowed characters, so the save is refused locally with the
		// unallowed-chars toast and the screen stays open.
		field.setText("小明<>");
		change.findViewById(R.id.user_name_save_button).performClick();
		// Idles the main looper so a posted toast is shown before the latest one is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.nickname_unallowed_chars), ShadowToast.getTextOfLatestToast());
		assertFalse(change.isFinishing());

		// 账号在另一台设备登录后, 本机的修改被服务器拒绝
		StubUser.login(phone, "secret");
		// This is the same kind of valid name that succeeds in the rename test, so the session
		// alone decides the outcome.
		field.setText("新名字");
		change.findViewById(R.id.user_name_save_button).performClick();
		assertTrue(TestUtil.waitFor(() -> "更新失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
		assertFalse(change.isFinishing());

		// Going back without saving must leave the old name both in the settings view and in
		// preferences.
		change.onBackPressed();
		backTo(setting, change);
		assertEquals("旧名", text(setting, R.id.name_edit));
		assertEquals("旧名", AppPreferences.getInstance(app).getUserInfo().get("username"));
	}

	/**
	 * Clicking the name row starts ChangeNameActivity for result. Peek leaves the request queued
	 * so backTo can dequeue it later, and the child screen is built from that same intent.
	 */
	ChangeNameActivity openChangeName(SettingActivity setting) {
		setting.findViewById(R.id.name_row).performClick();
		ShadowActivity.IntentForResult request = shadowOf(setting).peekNextStartedActivityForResult();
		assertEquals(ChangeNameActivity.class.getName(), request.intent.getComponent().getClassName());
		return Robolectric.buildActivity(ChangeNameActivity.class, request.intent).setup().get();
	}

	// hands the finished screen's result back to the settings
	static void backTo(SettingActivity setting, Activity finished) {
		// Dequeues the request that openChangeName only peeked. The isFinishing check fails if the
		// child never called finish; the finished screen's result code and intent are then
		// delivered as the system would return them.
		ShadowActivity.IntentForResult request = shadowOf(setting).getNextStartedActivityForResult();
		assertTrue(finished.isFinishing());
		shadowOf(setting).receiveResult(request.intent, shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	@Test
	public void togglesAndNotificationTypePersistAndSilenceTheSounds() throws Exception {
		SettingActivity setting = open();
		ToggleButton push = setting.findViewById(R.id.notification_switch);
		ToggleButton sound = setting.findViewById(R.id.vibrate_switch);
		// Both switches start on, and the notification type defaults to sound and vibration.
		assertTrue(push.isChecked());
		assertTrue(sound.isChecked());
		assertEquals("声音与振动", text(setting, R.id.notification_type_text));

		push.performClick();
		sound.performClick();
		setting.findViewById(R.id.notification_row).performClick();
		// Item 2 of the type dialog selects vibrate only.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("仅振动", text(setting, R.id.notification_type_text));

		// A second instance reads the saved settings, which proves they were persisted and not
		// just held by the first screen. With push off the type label is disabled, the type stays
		// vibrate only, and sound stays off.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertFalse(((ToggleButton) again.findViewById(R.id.notification_switch)).isChecked());
		assertFalse(again.findViewById(R.id.notification_type_text).isEnabled());
		assertEquals("仅振动", text(again, R.id.notification_type_text));
		ToggleButton soundAgain = again.findViewById(R.id.vibrate_switch);
		assertFalse(soundAgain.isChecked());

		// 音效关闭时不播放提示音, 打开后播放
		SoundPlayer player = SoundPlayer.getInstance();
		// With sound off, playSound plays nothing on the shared SoundPlayer; turning the switch
		// back on in the new screen makes the next call play.
		player.playSound(R.raw.new_message);
		assertFalse(shadowOf(player).wasResourcePlayed(R.raw.new_message));
		soundAgain.performClick();
		player.playSound(R.raw.new_message);
		assertTrue(shadowOf(player).wasResourcePlayed(R.raw.new_message));
	}

	@Test
	public void termsFeedbackAndAboutOpenTheirPagesAndALoadErrorShowsThe404Page() throws Exception {
		SettingActivity setting = open();
		// Parallel arrays: row i must open a page whose path ends in pages[i] and whose title is
		// titles[i].
		int[] rows = { R.id.terms_row, R.id.feedback_row, R.id.about_row };
		String[] pages = { "terms", "feedback", "about" };
		String[] titles = { "服务条款", "意见反馈", "关于疯照" };
		WebPageActivity page = null;
		for (int i = 0; i < rows.length; i++) {
			setting.findViewById(rows[i]).performClick();
			Intent intent = shadowOf(setting).getNextStartedActivity();
			// Each row starts WebPageActivity with a plain startActivity; the test builds that
			// screen from the intent and reads the URL its WebView last loaded.
			page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
			assertEquals("http://portal.example/info/official/" + pages[i] + "?rc=androidapp",
					shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
			assertEquals(titles[i], text(page, R.id.tv_titlecenter));
		}

		// After the loop this is the last page opened, the about page.
		WebView web = page.findViewById(R.id.web_view);
		// Simulates a failed host lookup through the page's WebViewClient. Idling then runs the
		// posted load of the bundled 404 asset, whose text must contain the load-failure message.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", shadowOf(web).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("file:///android_asset/404.html", shadowOf(web).getLastLoadedUrl());
		try (InputStream in = page.getAssets().open("404.html")) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("页面加载失败"));
		}
	}

	@Test
	public void updateCheckShowsTheServersVersionAndDownloadsItsFile() throws Exception {
		// the file goes to a new folder on the phone's storage
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// External storage is mounted before the screen opens, so the update path sees writable
		// storage.
		SettingActivity setting = open();
		setting.findViewById(R.id.check_update_row).performClick();
		// The update check asks the server, so the test polls until a dialog with an app_version
		// view appears, carrying the server's version 1.1.
		assertTrue(TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.app_version) != null, 10000));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("版本号：1.1", ((TextView) dialog.findViewById(R.id.app_version)).getText().toString());
		// Tapping update starts DownloadService; its intent is picked out of all started services
		// by class name.
		dialog.findViewById(R.id.update).performClick();
		Intent download = shadowOf(app).getAllStartedServices().stream()
				.filter(i -> DownloadService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The service is started by hand from that intent with start id 1, and it shows one
		// notification while it downloads.
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, download).create()
				.startCommand(0, 1);
		assertEquals(1, shadowOf(notifications).size());
		// When the file is complete, the service starts an install activity typed as an Android
		// package archive. That file must match, byte for byte, what the intent's url extra
		// serves.
		assertTrue(TestUtil.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		try (InputStream in = new URL(download.getStringExtra("url")).openStream()) {
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		}
		// After success the notification is cleared and the service stops itself.
		assertTrue(TestUtil.waitFor(() -> shadowOf(notifications).size() == 0, 5000));
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	// 下载失败时通知栏留下"下载失败"
	@Test
	public void failedDownloadLeavesTheFailureNotification() throws Exception {
		// Starts the service directly with a url extra whose download fails, without going through
		// the settings screen.
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Robolectric.buildService(DownloadService.class, new Intent(app, DownloadService.class)
				.putExtra("url", "http://media.example/release/none.apk").putExtra("fileName", "fig_9.apk"))
				.create().startCommand(0, 1);
		// Polls all notifications for the failure text under the standard title extra key.
		assertTrue(TestUtil.waitFor(() -> shadowOf(notifications).getAllNotifications().stream()
				.anyMatch(n -> "下载失败".equals(String.valueOf(n.extras.getCharSequence("android.title")))), 10000));
		// The short sleep and the idle let late work from the download reach the main looper. One
		// notification left and no install screen show that the failure notice stays and nothing
		// else follows.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(notifications).size());
		assertNull(shadowOf(app).peekNextStartedActivity());
	}

	@Test
	public void logoutReturnsToTheStartAndARestartDoesNotLogIn() throws Exception {
		SettingActivity setting = open();
		// Keeps the session cookie from before logout, to ask the server about it afterwards.
		String cookie = AppPreferences.getInstance(app).getUserCookie();
		setting.findViewById(R.id.logout_button).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Logout must be confirmed in a dialog; idling runs the work the positive button posts.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent start = shadowOf(app).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
		// Dropping the cached preferences instance makes the restarted start screen read from
		// storage, so a login kept only in memory cannot pass.
		AppPreferences.instance = null;
		StartActivity restarted = Robolectric.buildActivity(StartActivity.class, start).setup().get();
		// With no stored login, the start screen shows login and sign-up and starts nothing on its
		// own.
		assertEquals(View.VISIBLE, restarted.findViewById(R.id.login_button).getVisibility());
		assertEquals(View.VISIBLE, restarted.findViewById(R.id.signup_button).getVisibility());
		assertNull(shadowOf(app).peekNextStartedActivity());

		// 服务器上本机的会话已结束
		StubUser other = StubUser.register(ContactActivityTest.newPhone(), "secret", "问");
		// Another account sends the old cookie, and getFriend must report the session as expired.
		// Checked exceptions from call are rethrown unchecked because the lambda cannot throw
		// them.
		other.ucookie = cookie;
		assertTrue(TestUtil.waitFor(() -> {
			try {
				return other.call("getFriend").getAsJsonObject("data").get("expire").getAsBoolean();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}, 5000));
	}
}
