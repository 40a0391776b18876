/*
 * Starts the real launcher activity under Robolectric with native graphics. Before that it
 * registers accounts on StubServer and installs a phone book whose numbers are written in mixed
 * formats. It then renders the window to a PNG twice, before and after a pause, and prints every
 * visible text so the screens can be checked by eye.
 */
package fm.huisheng.fig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import fm.huisheng.fig.stub.StubServer;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.stub.device.StubContacts;

/**
 * The README's start command: runs the manifest's launcher activity under Robolectric with the
 * stand-ins of stubs/ running, saves screenshots under target/ and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer.ensureStarted();
		// the phone's address book: two of its numbers have accounts on the stand-in server
		StubUser.register("13800000101", "secret", "小明");
		StubUser.register("13800000102", "secret", "Amy");
		StubContacts.install("王小明", "+86 138 0000 0101", "李四", "13800000102", "张三", "13800000103", "阿明", "139 0000 0104");
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher class is looked up from the manifest rather than named here, so the test
		// follows whatever activity the manifest declares.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs the tasks already posted to the main looper, which setup alone leaves pending.
		shadowOf(Looper.getMainLooper()).idle();
		show(activity, "target/start-1.png");
		// Gives background threads and any delayed screen switch real time to run; the second idle
		// then runs what they posted.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		show(activity, "target/start-2.png");
	}

	static void show(Activity activity, String png) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Measuring and laying out at a fixed 720×1280 first gives the views real sizes to draw
		// at, matching the bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File(png))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
		printTexts(root);
	}

	static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Visibility is checked before recursing, so hidden subtrees print nothing; output is
		// depth first, in child order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
