/*
 * Mutable carrier that CameraApi implementations fill with a camera's facing and sensor
 * orientation.
 */
package fm.huisheng.fig.util;

public class CameraInfoHolder {
  /** The facing of the camera hardware (front or back). */
  public int facing;

  /**
   * The orientation of the image captured by the camera, in degrees.
   */
  public int orientation;
}
