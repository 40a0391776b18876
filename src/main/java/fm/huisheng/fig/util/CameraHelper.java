/*
 * Picks a CameraApi implementation once, by platform version: ModernCameraApi from Gingerbread up,
 * LegacyCameraApi below. Camera count, opening, facing lookups and info reads all go to that
 * implementation. getDisplayOrientation combines the current screen rotation with the sensor
 * orientation read through that same API. The result is the preview rotation.
 */
package fm.huisheng.fig.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

public class CameraHelper {

  public static final String TAG = CameraHelper.class.getSimpleName();

  /**
   * Fixed at construction; every method delegates to this one instance.
   */
  private final CameraApi cameraApi;

  public CameraHelper(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      cameraApi = new ModernCameraApi();
    } else {
      cameraApi = new LegacyCameraApi(context);
    }
  }

  /**
   * Returns the number of physical cameras available on this device.
   */
  public int getCameraCount() {
    return cameraApi.getNumberOfCameras();
  }

  /**
   * Unlike the <code>open()</code> method of {@link android.hardware.Camera}, this method will open
   * a camera in any platform version.
   * 
   * @param index The camera index. Must be within
   *   <code>Camera.getCameraInfo(int, CameraInfo)</code>
   * @return A new, opened <code>Camera</code> object
   */
  public Camera openCamera(int index) {
    return cameraApi.openCamera(index);
  }

  /**
   * Determines if a front camera exists.
   * 
   * @return true if there is a front camera (eg: user-facing), false otherwise
   */
  public boolean hasFrontCamera() {
    return cameraApi.hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
  }

  /**
   * Reads the camera device information into a <code>CameraInfoHolder</code> of the given index.
   * 
   * @param index The camera index. Must be within
   *   <code>Camera.getCameraInfo(int, CameraInfo)</code>
   */
  public void readCameraInfo(int index, CameraInfoHolder out) {
    cameraApi.readCameraInfo(index, out);
  }

  /**
   * Returns the best display orientation for a Camera preview.
   * 
   * @param activity The Activity associated with the camera
   * @param cameraIndex The index in the camera array
   * @return The degrees to pass to
   *  {@link android.hardware.Camera#setDisplayOrientation(int)}
   */
  public int getDisplayOrientation(Activity activity, int cameraIndex) {
    int degrees = 0;
    // Any rotation value outside the four cases leaves degrees at 0.
    switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
    case Surface.ROTATION_0:
      degrees = 0;
      break;
    case Surface.ROTATION_90:
      degrees = 90;
      break;
    case Surface.ROTATION_180:
      degrees = 180;
      break;
    case Surface.ROTATION_270:
      degrees = 270;
      break;
    }

    CameraInfoHolder info = new CameraInfoHolder();
    readCameraInfo(cameraIndex, info);
    int result;
    // Front cameras are mirrored, so the rotation is added, then inverted. Sensor 270 at rotation
    // 0 gives 270, then 90; at rotation 90 it gives 0, then 0.
    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      Log.d(TAG,"facing front");
      result = (info.orientation + degrees) % 360;
      result = (360 - result) % 360;
    } else {
      Log.d(TAG,"facing back");
      // Adding 360 keeps the value non-negative before the modulo. Sensor 90 at rotation 270 gives
      // (90-270+360)%360 = 180.
      result = (info.orientation - degrees + 360) % 360;
    }
    return result;
  }

  /**
   * On the modern API this returns -1 when no camera has that facing; the legacy API always
   * returns 0.
   */
  public int findCameraId(int type) {
    return cameraApi.findCameraId(type);
  }
}
