// Stand-in for the phone's decoding of picture files under Robolectric: Robolectric's legacy
// ShadowImageDecoder has no decoder for sdk 35's file-descriptor source, so ImageDecoder, and with it
// ImageView.setImageURI of a file:// or content:// picture, gets no decoder and fails. This shadow
// reads the descriptor as a stream and decodes it as the legacy shadow decodes streams; in NATIVE
// graphics mode Robolectric's native decoder is kept. Registered for every run in
// robolectric.properties.
package fm.huisheng.fig.stub.device;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

@Implements(value = ImageDecoder.class, minSdk = 28, isInAndroidSdk = false, shadowPicker = StubImageDecoder.Picker.class)
public class StubImageDecoder extends ShadowImageDecoder {

	@Implementation
	protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
			ImageDecoder.Source source) throws IOException {
		// The length argument is ignored: the stream reads from the descriptor's position to its
		// end.
		return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, source);
	}

	public static class Picker extends GraphicsShadowPicker<Object> {
		public Picker() {
			super(StubImageDecoder.class, ShadowNativeImageDecoder.class);
		}
	}
}
