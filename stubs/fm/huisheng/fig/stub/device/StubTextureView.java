// Stand-in for the phone's display of TextureViews under Robolectric; replaces Robolectric's
// ShadowTextureView, under which no TextureView ever gets its SurfaceTexture because nothing is
// drawn by hardware. Once a TextureView is attached to a window it is handed a SurfaceTexture of
// its size through its SurfaceTextureListener, as a device does on its first frame, so the app's
// video views can play (the received video in FigViewer, the recorded one in the share preview).
// Registered for every run in robolectric.properties.
package fm.huisheng.fig.stub.device;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(TextureView.class)
public class StubTextureView extends ShadowTextureView {

	@RealObject
	private TextureView view;

	@Implementation
	protected void onAttachedToWindow() {
		reflector(TextureViewReflector.class, view).onAttachedToWindow();
		view.post(() -> {
			if (view.getSurfaceTextureListener() != null) {
				// The texture goes only to the listener and is not kept in the view, so
				// view.getSurfaceTexture() gives null here, unlike a device.
				view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), view.getWidth(),
						view.getHeight());
			}
		});
	}

	@ForType(TextureView.class)
	interface TextureViewReflector {
		@Direct
		void onAttachedToWindow();
	}
}
