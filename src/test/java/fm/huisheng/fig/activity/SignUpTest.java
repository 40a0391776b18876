/*
 * Walks the three-step sign-up flow under Robolectric against the local StubServer: phone number,
 * SMS code, then nickname, password and avatar. Each step screen is found by waiting for the
 * intent its predecessor starts and building the screen from it, so state moves between steps only
 * through intents, preferences and the server. SMS codes are read back from SMSSDK.lastCodeFor and
 * typed in as a user would. Results are checked in views, toasts, started services and the
 * server's search results as another registered account sees them. setUp resets the static state
 * that tests share.
 */
package fm.huisheng.fig.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.smssdk.SMSSDK;
import com.google.gson.JsonObject;
import fm.huisheng.fig.IntentKeys;
import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.chat.ChatService;
import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.stub.device.StubGallery;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.QiniuUploader;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

	Application app;

	@Before
	public void setUp() {
		// Resets state that outlives a test before any screen opens: SignUpNew2's remembered last
		// phone, the SMS event handlers and the cached preferences instance. The app is also
		// marked as in the foreground.
		StubServer.ensureStarted();
		MyApplication.setInForeground(true);
		SignUpNew2.lastPhone = "";
		SMSSDK.unregisterAllEventHandler();
		AppPreferences.instance = null;
		app = RuntimeEnvironment.getApplication();
		// the uploader keeps the context of the test that first used it
		ReflectionHelpers.setField(QiniuUploader.INSTANCE, "ctx", app);
	}

	@Test
	public void signsUpWithSmsCodeAndCroppedAvatarThenShowsImportGuide() throws Exception {
		// A fixed number; the later block registers a friend at a second fixed number.
		String phone = "13707070001";
		SignUpNew1 step1 = Robolectric.buildActivity(SignUpNew1.class).setup().get();
		((EditText) step1.findViewById(R.id.ed_phone)).setText(phone);
		step1.findViewById(R.id.next_button).performClick();
		// Next on step 1 starts step 2, which requests a code. The test waits until a code is
		// recorded for country 86 and types it in, and that entry alone moves the flow to step 3.
		SignUpNew2 step2 = open(SignUpNew2.class);
		assertTrue(TestUtil.waitFor(() -> SMSSDK.lastCodeFor("86", phone) != null, 5000));
		((EditText) step2.findViewById(R.id.ed_code)).setText(SMSSDK.lastCodeFor("86", phone));
		SignUpNew3 step3 = open(SignUpNew3.class);

		// 头像: 相册交回一张 800x600 的图片 (图库条目的 URI), 裁剪后显示
		step3.findViewById(R.id.camera).performClick();
		// Same picker path as on the settings screen: item 1 opens the gallery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult gallery = shadowOf(step3).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		// Writes a real 800x600 JPEG into the cache directory; the crop screen must receive its
		// file path, resolved from the gallery URI.
		File picture = new File(app.getCacheDir(), "picked.jpg");
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		shadowOf(step3).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(galleryItem(picture)));
		ShadowActivity.IntentForResult edit = shadowOf(step3).getNextStartedActivityForResult();
		assertEquals(picture.getPath(), edit.intent.getStringExtra(IntentKeys.PHOTO_PATH));
		PhotoEditActivity crop = Robolectric.buildActivity(PhotoEditActivity.class, edit.intent).setup().get();
		crop.findViewById(R.id.avatar_edit_confirm).performClick();
		assertTrue(TestUtil.waitFor(crop::isFinishing, 5000));
		shadowOf(step3).receiveResult(edit.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		// After the crop, the avatar view is shown in place of the camera button.
		assertEquals(View.VISIBLE, step3.findViewById(R.id.signup_avatar).getVisibility());
		assertEquals(View.GONE, step3.findViewById(R.id.camera).getVisibility());

		((EditText) step3.findViewById(R.id.nickname_input)).setText("小明");
		((EditText) step3.findViewById(R.id.password_input)).setText("abcd");
		step3.findViewById(R.id.submit_button).performClick();
		// Registration runs in the background; on success it shows the success toast and starts
		// ChatService.
		assertTrue(TestUtil.waitFor(() -> "注册成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
		assertTrue(shadowOf(app).getAllStartedServices().stream()
				.anyMatch(i -> ChatService.class.getName().equals(i.getComponent().getClassName())));
		// Advances the main looper by 1.5 seconds so that a delayed start of the import guide can
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		ImportContacterGuide guide = open(ImportContacterGuide.class);
		assertTrue(((TextView) guide.findViewById(R.id.agreement_text)).getText().toString().endsWith("服务及隐私条款"));

		// 账号在服务器上, 头像是上传的 300x300 裁剪图
		StubUser friend = StubUser.register("13707070009", "abcd", "朋友");
		// The friend's search returns this user. Its a field stays empty until the avatar upload
		// lands, so it is polled.
		assertTrue(TestUtil.waitFor(() -> !found(friend, phone).get("a").getAsString().isEmpty(), 10000));
		assertEquals("小明", found(friend, phone).get("n").getAsString());
		String avatar = found(friend, phone).get("a").getAsString();
		assertEquals(avatar, AppPreferences.getInstance(app).getUserInfo().get("userAvatar"));
		// Decoding bounds only reads the image size without building a bitmap; the stored avatar
		// must be 300x300, cropped from the 800x600 original.
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		try (InputStream in = new URL(avatar).openStream()) {
			BitmapFactory.decodeStream(in, null, size);
		}
		assertEquals(300, size.outWidth);
		assertEquals(300, size.outHeight);
		// The account must accept a login with the password set at step 3.
		StubUser.login(phone, "abcd");
	}

	@Test
	public void refusesMalformedAndTakenNumbers() throws Exception {
		// Registers 13707070002 first, so the same number later counts as taken.
		StubUser.register("13707070002", "abcd", "老用户");
		SignUpNew1 step1 = Robolectric.buildActivity(SignUpNew1.class).setup().get();
		EditText phoneInput = step1.findViewById(R.id.ed_phone);
		// Ten digits, and eleven digits starting with 2, are both refused locally with the format
		// toast; each number serves as its own assertion message.
		for (String malformed : new String[] { "1370707000", "23707070002" }) {
			phoneInput.setText(malformed);
			step1.findViewById(R.id.next_button).performClick();
			assertEquals(malformed, "手机号码格式不对", ShadowToast.getTextOfLatestToast());
		}
		phoneInput.setText("13707070002");
		step1.findViewById(R.id.next_button).performClick();
		// The taken check needs the server, so it is polled, and step 2 must not start.
		assertTrue(TestUtil.waitFor(() -> "该号码已注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
		assertNull(shadowOf(app).peekNextStartedActivity());
	}

	// a chosen country's number gets the code; the code's events must not reopen the country list
	@Test
	public void sendsCodeToChosenCountryWithoutReopeningTheList() throws Exception {
		SignUpNew1 step1 = Robolectric.buildActivity(SignUpNew1.class).setup().get();
		// textView2 shows the country; clicking it starts ChooseCountryActivity for result.
		step1.findViewById(R.id.textView2).performClick();
		assertTrue(TestUtil.waitFor(() -> shadowOf(step1).peekNextStartedActivityForResult() != null, 5000));
		ShadowActivity.IntentForResult countries = shadowOf(step1).getNextStartedActivityForResult();
		assertEquals(ChooseCountryActivity.class.getName(), countries.intent.getComponent().getClassName());
		// Clears the started activities so that a country list reopened later shows up in the
		// final check.
		shadowOf(app).clearNextStartedActivities();
		shadowOf(step1).receiveResult(countries.intent, Activity.RESULT_OK,
				new Intent().putExtra(IntentKeys.COUNTRY_CODE, "852"));
		assertEquals("HK +852", ((TextView) step1.findViewById(R.id.textView2)).getText().toString());

		((EditText) step1.findViewById(R.id.ed_phone)).setText("91234567");
		step1.findViewById(R.id.next_button).performClick();
		SignUpNew2 step2 = open(SignUpNew2.class);
		// sending turns true once the code request is under way. Idling then brings the SDK's
		// events to the main thread, where they must start no activity, while a code is recorded
		// for 852 and this number.
		assertTrue(TestUtil.waitFor(() -> step2.sending, 5000));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(SMSSDK.lastCodeFor("852", "91234567"));
		assertNull(shadowOf(app).peekNextStartedActivity());
	}

	@Test
	public void wrongCodeIsClearedAndResendIsNotTakenAsVerified() throws Exception {
		String phone = "13707070003";
		// Opens step 2 directly, with the country as an int and the phone number.
		SignUpNew2 step2 = Robolectric.buildActivity(SignUpNew2.class,
				new Intent(app, SignUpNew2.class).putExtra("country", 86).putExtra("phone", phone)).setup().get();
		assertTrue(TestUtil.waitFor(() -> SMSSDK.lastCodeFor("86", phone) != null, 5000));
		EditText codeInput = step2.findViewById(R.id.ed_code);
		// Types whichever of 0000 and 1111 differs from the real code, so the entry is always
		// wrong.
		codeInput.setText("0000".equals(SMSSDK.lastCodeFor("86", phone)) ? "1111" : "0000");
		assertTrue(TestUtil.waitFor(() -> "验证码错误，请重新输入".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
		// A wrong code clears the input.
		assertEquals("", codeInput.getText().toString());

		// 20 秒后可重发; 重发成功不算验证通过
		TextView resend = step2.findViewById(R.id.resend_button);
		// Resend is not clickable at first; after 20 simulated seconds its text shows the resend
		// prompt.
		assertFalse(resend.isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals("点此重发", resend.getText().toString());
		// sending is reset by hand, so waiting for it to turn true again detects this resend.
		step2.sending = false;
		resend.performClick();
		assertTrue(TestUtil.waitFor(() -> step2.sending, 5000));
		shadowOf(Looper.getMainLooper()).idle();
		// A successful resend by itself must not start step 3.
		assertNull(shadowOf(app).peekNextStartedActivity());

		codeInput.setText(SMSSDK.lastCodeFor("86", phone));
		// Entering the real code starts step 3. The sleep and the idle give a second start time to
		// arrive before the check that only one was queued.
		assertTrue(TestUtil.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SignUpNew3.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertNull("SignUpNew3 opened twice", shadowOf(app).peekNextStartedActivity());
	}

	@Test
	public void refusesEmptyOrIllegalNicknameAndShortPassword() throws Exception {
		// Step 3 is built directly. With only a password entered, submit stays disabled until a
		// nickname is typed.
		ActivityController<SignUpNew3> screen = Robolectric.buildActivity(SignUpNew3.class,
				new Intent(app, SignUpNew3.class).putExtra("country", "86").putExtra("phone", "13707070004")).setup();
		SignUpNew3 step3 = screen.get();
		EditText name = step3.findViewById(R.id.nickname_input);
		EditText password = step3.findViewById(R.id.password_input);
		View submit = step3.findViewById(R.id.submit_button);
		password.setText("abcd");
		assertFalse(submit.isEnabled());
		// A blank name, 示例团队, and a name ending in a full-width question mark are each refused
		// with the invalid-nickname toast even though submit is enabled.
		for (String bad : new String[] { "  ", "示例团队", "小明？" }) {
			name.setText(bad);
			assertTrue(submit.isEnabled());
			submit.performClick();
			assertEquals(bad, app.getString(R.string.invalid_nickname), ShadowToast.getTextOfLatestToast());
		}
		name.setText("小明");
		// A three-character password is refused before any dialog appears.
		password.setText("abc");
		submit.performClick();
		assertEquals(app.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// 合格的昵称和密码: 没有头像时先问是否跳过
		password.setText("abcd");
		submit.performClick();
		assertEquals(app.getString(R.string.confirm_without_avatar),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// 跳过头像注册, 注册返回前已离开本页
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The screen is destroyed right after confirming, while registration is still running, and
		// the success toast must still appear.
		shadowOf(Looper.getMainLooper()).idle();
		screen.pause().stop().destroy();
		assertTrue(TestUtil.waitFor(() -> "注册成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
	}

	// the gallery's item URI of picture, as a gallery picker hands it back
	static Uri galleryItem(File picture) {
		// Inserts a row whose DATA column is the file's absolute path into the gallery provider
		// that StubGallery installs, and returns the new row's URI, which screens resolve back to
		// that path.
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DATA, picture.getAbsolutePath());
		return StubGallery.install().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
	}

	// waits for the screen started last, then opens it
	<T extends Activity> T open(Class<T> screen) throws InterruptedException {
		// Waits up to 5 seconds until the next queued activity is of the given class, then
		// dequeues it and builds the screen from that intent; the simple class name labels a
		// failure.
		assertTrue(screen.getSimpleName(), TestUtil.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
				&& screen.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()), 5000));
		return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	// the user with this number as the server's search shows it to asker
	static JsonObject found(StubUser asker, String phone) {
		try {
			// Takes the first row of the search results, so an empty result throws
			// IndexOutOfBoundsException; checked exceptions from call are wrapped so callers and
			// lambdas need not declare them.
			return asker.call("search", "key", phone).getAsJsonObject("data").getAsJsonArray("data").get(0)
					.getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
