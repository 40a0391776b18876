/*
 * Fallback for platforms without multi-camera support: assumes at most one back-facing camera,
 * present when the package manager reports FEATURE_CAMERA. Index arguments are ignored, and camera
 * info is fixed.
 */
package fm.huisheng.fig.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

public class LegacyCameraApi implements CameraApi {
  private final Context context;

  public LegacyCameraApi(Context context) {
    this.context = context;
  }

  @Override
  public int getNumberOfCameras() {
    // Returns 1 or 0, depending only on whether the system reports a camera feature.
    return hasCameraFeature() ? 1 : 0;
  }

  @Override
  public Camera openCamera(int index) {
    // The index is ignored; this always opens the default camera.
    return Camera.open();
  }

  @Override
  public boolean hasCameraFacing(int facing) {
    boolean isBack = facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    // A front facing is never reported.
    return isBack && hasCameraFeature();
  }

  @Override
  public void readCameraInfo(int index, CameraInfoHolder out) {
    out.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    // Fixed values: back-facing and 90 degrees, for any index.
    out.orientation = 90;
  }

  private boolean hasCameraFeature() {
    PackageManager pm = context.getPackageManager();
    return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
  }

  @Override
  public int findCameraId(int type) {
    // Always 0, whatever facing is requested.
    return 0;
  }
}
