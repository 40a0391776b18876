// Stand-in for the phone's media decoder under Robolectric; replaces Robolectric's ShadowMediaPlayer
// alone, which refuses every data source it has no media info for. A data source that is a file
// (the videos the app plays: a received one from VideoCacheManager's cache, a recorded one in the
// share preview) opens as a clip of DURATION_MS: prepareAsync prepares, start plays and the
// completion listener fires once that time has passed on the main looper's clock. A missing file
// throws FileNotFoundException from setDataSource, as on a device. A test may give a file other
// media info first (ShadowMediaPlayer.addMediaInfo, e.g. a clip that fails while playing).
// Registered for every run in robolectric.properties.
package fm.huisheng.fig.stub.device;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class StubMediaPlayer extends ShadowMediaPlayer {

	public static final int DURATION_MS = 1000;

	@Implementation
	protected void setDataSource(String path) throws IOException {
		open(path);
		super.setDataSource(path);
	}

	@Implementation
	protected void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies)
			throws IOException {
		open(uri.toString());
		super.setDataSource(context, uri, headers, cookies);
	}

	private static void open(String source) throws FileNotFoundException {
		File file = new File(source.startsWith("file:") ? Uri.parse(source).getPath() : source);
		if (!file.isFile()) {
			throw new FileNotFoundException(source);
		}
		if (getMediaInfo(DataSource.toDataSource(source)) == null) {
			addMediaInfo(DataSource.toDataSource(source), new MediaInfo(DURATION_MS, 0));
		}
	}
}
