// Stand-in for the phone's cameras under Robolectric; replaces Robolectric's ShadowCamera, which has
// no camera until a test adds one and hands takePicture an empty picture. The device has a back
// camera (id 0, with a flash) and a front camera (id 1), each with autofocus; takePicture hands the
// JPEG callback, on the main thread as a camera does, the bytes of an input picture file:
// src/test/inputs/camera.jpg unless setPicture names another. setCameras gives the device other
// cameras (none at all, for instance), and setOpenFails makes open throw as it does on a device that
// denies the app its camera. Registered for every run in robolectric.properties; a test that
// changes the device calls reset() when done.
package fm.huisheng.fig.stub.device;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class StubCamera extends ShadowCamera {

	public static final File DEFAULT_PICTURE = new File("src/test/inputs/camera.jpg");

	private static File picture = DEFAULT_PICTURE;
	private static List<Camera.CameraInfo> cameras = defaultCameras();
	private static boolean openFails;

	@RealObject
	private Camera camera;

	/** The picture file the next shots deliver. */
	public static void setPicture(File file) {
		picture = file;
	}

	/** The device's cameras, by id; none for a device without a camera. */
	public static void setCameras(Camera.CameraInfo... infos) {
		cameras = new ArrayList<Camera.CameraInfo>(List.of(infos));
	}

	public static void setOpenFails(boolean fails) {
		openFails = fails;
	}

	public static Camera.CameraInfo info(int facing, int orientation) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		info.orientation = orientation;
		return info;
	}

	public static void reset() {
		picture = DEFAULT_PICTURE;
		cameras = defaultCameras();
		openFails = false;
	}

	private static List<Camera.CameraInfo> defaultCameras() {
		List<Camera.CameraInfo> list = new ArrayList<Camera.CameraInfo>();
		list.add(info(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
		list.add(info(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
		return list;
	}

	@Implementation
	protected static int getNumberOfCameras() {
		return cameras.size();
	}

	@Implementation
	protected static void getCameraInfo(int id, Camera.CameraInfo out) {
		if (id < 0 || id >= cameras.size()) {
			throw new RuntimeException("Unknown camera ID");
		}
		out.facing = cameras.get(id).facing;
		out.orientation = cameras.get(id).orientation;
	}

	@Implementation
	protected static Camera open(int id) {
		if (openFails || id < 0 || id >= cameras.size()) {
			throw new RuntimeException("Fail to connect to camera service");
		}
		Camera camera = ShadowCamera.open(id);
		Camera.Parameters params = camera.getParameters();
		// Every camera reports the same three focus modes here, the front one included, whereas a
		// device reports only the modes each camera supports.
		params.set("focus-mode-values", "auto,continuous-picture,continuous-video");
		if (params.get("focus-mode") == null) {
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		if (cameras.get(id).facing == Camera.CameraInfo.CAMERA_FACING_BACK && params.get("flash-mode") == null) {
			params.set("flash-mode-values", "off,on,auto");
			params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		}
		return camera;
	}

	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback jpeg) {
		final byte[] bytes;
		try {
			bytes = Files.readAllBytes(picture.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// Only the shutter and jpeg callbacks run: the raw callback is never called in this stub,
		// whereas a device calls it, with null data when no raw buffer was added.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (shutter != null) {
				shutter.onShutter();
			}
			if (jpeg != null) {
				jpeg.onPictureTaken(bytes, camera);
			}
		});
	}
}
