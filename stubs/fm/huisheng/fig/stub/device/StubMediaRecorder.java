// Stand-in for the phone's video recorder under Robolectric; replaces Robolectric's
// ShadowMediaRecorder, which records nothing. stop() leaves the clip of an input video file at the
// recorder's output path, as a finished recording would: src/test/inputs/clip.mp4 unless setClip
// names another. Registered for every run in robolectric.properties; a test that changes the
// clip calls useDefaultClip() when done.
package fm.huisheng.fig.stub.device;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class StubMediaRecorder extends ShadowMediaRecorder {

	public static final File DEFAULT_CLIP = new File("src/test/inputs/clip.mp4");

	private static File clip = DEFAULT_CLIP;

	public static void setClip(File file) {
		clip = file;
	}

	public static void useDefaultClip() {
		clip = DEFAULT_CLIP;
	}

	@Implementation
	protected void stop() {
		super.stop();
		try {
			// The output always gets the same clip, whatever source, size or length the recorder
			// was set to.
			Files.copy(clip.toPath(), new File(getOutputPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
