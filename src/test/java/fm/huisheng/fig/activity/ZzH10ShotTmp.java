package fm.huisheng.fig.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fm.huisheng.fig.R;
import fm.huisheng.fig.pojo.TakePictrueResult;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZzH10ShotTmp {
	@Test
	public void shot() throws Exception {
		FpShareActivityTest t = new FpShareActivityTest();
		t.friends = FpShareActivityTest.logInWithFriends("小红", "小明");
		FpShareActivity share = t.open(t.pictureIntent(new TakePictrueResult(0, null, null, 0, 0)), 2);
		png(share, "/tmp/h10/share1.png");
		share.findViewById(R.id.ivText).performClick();
		((EditText) share.findViewById(R.id.et_share)).setText("晚上见");
		share.findViewById(R.id.ivColor).performClick();
		FpShareActivityTest.stroke(share.paintView, 20, 300, 40);
		share.clearOverlayLayout();
		FpShareActivityTest.cell(share, 0).performClick();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		png(share, "/tmp/h10/share2.png");
	}

	static void png(FpShareActivity a, String f) throws Exception {
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
	}
}
