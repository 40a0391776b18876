/*
 * Pivot choices for scaling video: the view centre, the top-left corner, or the bottom-right
 * corner.
 */
package fm.huisheng.fig.view;

public enum ScaleType {
	CENTER_CROP,
	TOP,
	BOTTOM
}
