/*
 * Direct pass-through to the multi-camera static methods of android.hardware.Camera available from
 * Gingerbread. findCameraId scans indices in order and returns the first matching facing, or -1.
 * hasCameraFacing is just that lookup.
 */
package fm.huisheng.fig.util;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ModernCameraApi implements CameraApi {

  @Override
  public int getNumberOfCameras() {
    return Camera.getNumberOfCameras();
  }

  @Override
  public Camera openCamera(int index) {
    return Camera.open(index);
  }

  @Override
  public boolean hasCameraFacing(int facing) {
    return findCameraId(facing) != -1;
  }

  @Override
  public void readCameraInfo(int index, CameraInfoHolder out) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(index, info);
    out.facing = info.facing;
    out.orientation = info.orientation;
  }

  @Override
  public int findCameraId(int facing) {
    // One CameraInfo is reused and refilled for each index.
    int n = Camera.getNumberOfCameras();
    Camera.CameraInfo info = new Camera.CameraInfo();
    for (int i = 0; i < n; i++) {
      Camera.getCameraInfo(i, info);
      if (info.facing == facing) {
        // The first match wins, so with two back cameras the lower index is returned.
        return i;
      }
    }
    return -1;
  }
}
