// Stand-in for the device's media decoder under Robolectric: Robolectric's ShadowMediaPlayer decodes
// nothing and refuses any data source it has no media info for. install() gives every data source
// the app opens (the video files it plays, e.g. a received video in the viewer or a recorded one
// in the share preview) the media info of a one-second clip, so prepareAsync prepares, start plays
// and the completion listener fires when the clip's time has passed on the main looper's clock.
// Robolectric clears this between tests: call install() in each test that plays media. Reached by
// reflection because stubs/ is compiled with the app, where Robolectric is not on the class path.
package fm.huisheng.fig.stub;

import java.lang.reflect.Proxy;

public final class MediaPlayerStandIn {

	/** Length of every clip, in milliseconds. */
	public static final int DURATION_MS = 1000;

	private MediaPlayerStandIn() {
	}

	public static void install() {
		try {
			Class<?> shadow = Class.forName("org.robolectric.shadows.ShadowMediaPlayer");
			Class<?> provider = Class.forName("org.robolectric.shadows.ShadowMediaPlayer$MediaInfoProvider");
			Class<?> info = Class.forName("org.robolectric.shadows.ShadowMediaPlayer$MediaInfo");
			// each data source gets its own media info: duration, preparation delay
			Object perSource = Proxy.newProxyInstance(provider.getClassLoader(), new Class<?>[] { provider },
					(proxy, method, args) -> method.getName().equals("get")
							? info.getConstructor(int.class, int.class).newInstance(DURATION_MS, 0)
							: method.getName().equals("hashCode") ? System.identityHashCode(proxy)
							: method.getName().equals("equals") ? proxy == args[0] : "MediaPlayerStandIn");
			shadow.getMethod("setMediaInfoProvider", provider).invoke(null, perSource);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("MediaPlayerStandIn needs Robolectric's ShadowMediaPlayer", e);
		}
	}
}
