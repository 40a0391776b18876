/*
 * Checks the crop, rotation and mirroring of saved photos by painting a frame in known colours,
 * handing it to StubCamera, shooting from the main screen, and reading the colours near the four
 * corners of the saved 480-pixel square. It also checks that a picture that cannot be decoded
 * shows the error toast and leaves capture working for a later shot.
 */
package fm.huisheng.fig.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.activity.FpMainActivity;
import fm.huisheng.fig.stub.device.StubCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoProcessTaskTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Rule
	public CameraPreviewFragmentTest.Device device = new CameraPreviewFragmentTest.Device();

	/**
	 * PALETTE and NAMES share indices, and rectangle i in quadrantPicture is painted PALETTE[i].
	 */
	private static final int[] PALETTE = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN };
	private static final String[] NAMES = { "red", "green", "blue", "yellow", "magenta", "cyan" };

	/*
	 * A 640x480 sensor frame. The screen (320 wide, 48 px top bar over a 426 px high preview)
	 * keeps the 480 px square from x 54: its quadrants are red, green (top) and blue, yellow
	 * (bottom); the parts left and right of it are magenta and cyan.
	 */
	private File quadrantPicture() throws Exception {
		Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		Paint paint = new Paint();
		// The kept square spans x 54 to 534 (54 + 480) and is split at x 294 and y 240; the strips
		// 0 to 54 and 534 to 640 lie outside it.
		int[][] rects = { { 54, 0, 294, 240 }, { 294, 0, 534, 240 }, { 54, 240, 294, 480 }, { 294, 240, 534, 480 },
				{ 0, 0, 54, 480 }, { 534, 0, 640, 480 } };
		for (int i = 0; i < rects.length; i++) {
			paint.setColor(PALETTE[i]);
			canvas.drawRect(rects[i][0], rects[i][1], rects[i][2], rects[i][3], paint);
		}
		File file = folder.newFile("frame.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG at quality 95 shifts colours a little, which is why colorAt matches the nearest
			// palette colour instead of exact values.
			frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		return file;
	}

	// the nearest palette colour at x, y
	private static String colorAt(Bitmap bitmap, int x, int y) {
		// Squared RGB distance in long, ignoring alpha; the strict less-than keeps the earlier
		// colour on a tie, and a pixel of 250,5,3 is 59 from red and far from all others.
		int pixel = bitmap.getPixel(x, y);
		int best = 0;
		long bestDistance = Long.MAX_VALUE;
		for (int i = 0; i < PALETTE.length; i++) {
			long dr = Color.red(pixel) - Color.red(PALETTE[i]);
			long dg = Color.green(pixel) - Color.green(PALETTE[i]);
			long db = Color.blue(pixel) - Color.blue(PALETTE[i]);
			if (dr * dr + dg * dg + db * db < bestDistance) {
				bestDistance = dr * dr + dg * dg + db * db;
				best = i;
			}
		}
		return NAMES[best];
	}

	// top-left, top-right, bottom-left, bottom-right, 16 px in from the corners
	private static String corners(Bitmap bitmap) {
		// The width also serves as the far y, so the bitmap is taken as square; for 480 px both
		// far coordinates are 464.
		int far = bitmap.getWidth() - 16;
		return colorAt(bitmap, 16, 16) + " " + colorAt(bitmap, far, 16) + " " + colorAt(bitmap, 16, far) + " "
				+ colorAt(bitmap, far, far);
	}

	private static Bitmap shoot(FpMainActivity main) throws Exception {
		main.findViewById(R.id.actionBt_capture).performClick();
		Intent share = CameraPreviewFragmentTest.awaitStarted(main);
		return BitmapFactory.decodeFile(share.getStringExtra("IMAGEURL"));
	}

	@Test
	public void cropsTheSquareBelowTheTopBarTurnedUprightAndMirrorsTheFrontCamera() throws Exception {
		StubCamera.setPicture(quadrantPicture());
		FpMainActivity main = CameraPreviewFragmentTest.openMain("13912390011");

		Bitmap front = shoot(main);
		assertEquals(480, front.getWidth());
		assertEquals(480, front.getHeight());
		// turned a quarter to the left and mirrored, as the front camera's preview shows it
		assertEquals("yellow green blue red", corners(front));

		main.findViewById(R.id.actionBt_cam).performClick();
		Thread.sleep(500); // shots closer than 500 ms apart are ignored
		Bitmap back = shoot(main);
		assertEquals(480, back.getWidth());
		// turned a quarter to the right, not mirrored
		assertEquals("blue red yellow green", corners(back));
	}

	@Test
	public void aFailedPhotoLeavesTheCameraButtonsWorking() throws Exception {
		File broken = folder.newFile("broken.jpg");
		// Three bytes that are no image, so decoding the shot fails.
		Files.write(broken.toPath(), new byte[] { 1, 2, 3 });
		StubCamera.setPicture(broken);
		FpMainActivity main = CameraPreviewFragmentTest.openMain("13912390012");

		main.findViewById(R.id.actionBt_capture).performClick();
		assertTrue(TestUtil.waitFor(() -> ShadowToast.showedToast("生成图片出现错误 ."), 10000));

		// After the failure the default picture is set back, and a shot 500 ms later comes out at
		// the full 480 px.
		StubCamera.setPicture(StubCamera.DEFAULT_PICTURE);
		Thread.sleep(500);
		assertEquals(480, shoot(main).getWidth());
	}
}
