package fm.huisheng.fig.util;

import android.hardware.Camera;

/**
 * An abstraction to the camera API.
 *
 */
public interface CameraApi {

  /**
   * Returns the number of cameras available on the underlying platform.
   *
   * @return the camera count
   */
  int getNumberOfCameras();

  /**
   * Replacement for <code>Camera.open()</code>
   *
   * @param index the index of the camera to open (>=0)
   * @return an open <code>Camera</code> object
   */
  Camera openCamera(int index);

  /**
   * Determines if a given facing exists on the underlying platform.
   *
   * @param facing The facing code from <code>Camera.CameraInfo.CAMERA_FACING_FRONT</code> or
   * <code>Camera.CameraInfo.CAMERA_FACING_BACK</code>
   * @return true if the given facing exists on the platform, false otherwise
   */
  boolean hasCameraFacing(int facing);

  /**
   * Reads the camera device information into a <code>CameraInfoHolder</code> of the given index.
   *
   * @param index The camera index. Must be within  <code>Camera.getCameraInfo(int, CameraInfo)
   * </code>
   */
  void readCameraInfo(int index, CameraInfoHolder out);

  /**
   * Returns the camera index with the specified facing.
   *
   * @param facing The facing code to look for
   */
  int findCameraId(int facing);
}
