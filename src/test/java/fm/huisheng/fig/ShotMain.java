package fm.huisheng.fig;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import java.io.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import fm.huisheng.fig.activity.FpMainActivity;
import fm.huisheng.fig.fragment.CameraPreviewFragmentTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShotMain {
	@Test public void shot() throws Exception {
		fm.huisheng.fig.stub.StubServer.ensureStarted();
		fm.huisheng.fig.util.AppPreferences.instance = null;
		java.lang.reflect.Method om = CameraPreviewFragmentTest.class.getDeclaredMethod("openMain", String.class); om.setAccessible(true); FpMainActivity main = (FpMainActivity) om.invoke(null, "13912399999");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		StartApp.show(main, "/tmp/h9gen/main1.png");
		main.findViewById(R.id.preview_tip_frame).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		StartApp.show(main, "/tmp/h9gen/main2.png");
		main.findViewById(R.id.actionBt_photo).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		main.findViewById(R.id.change_face_tip_layer).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		StartApp.show(main, "/tmp/h9gen/main3.png");
		((android.support.v4.view.ViewPager) main.findViewById(R.id.change_face_pager)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		StartApp.show(main, "/tmp/h9gen/main4.png");
		main.findViewById(R.id.actionBt_capture).performClick();
		Intent s2 = shadowOf(main).getNextStartedActivity();
		for (int i = 0; i < 200 && s2 == null; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); s2 = shadowOf(main).getNextStartedActivity(); }
		System.out.println("CARD " + (s2 == null ? null : s2.getStringExtra("IMAGEURL")));
		if (s2 != null) { Bitmap b = BitmapFactory.decodeFile(s2.getStringExtra("IMAGEURL")); try (FileOutputStream o = new FileOutputStream("/tmp/h9gen/card.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); } }
	}
}
