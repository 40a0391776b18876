package fm.huisheng.fig;

/**
 * Each int[] is sorted by ascending attr id, as obtainStyledAttributes requires. Each _name
 * constant is a slot in that array, not an attr id. Recycle the TypedArray after reading it.
 */
public final class R$styleable {

	// Attributes of class CircleImageView.
	public static final int[] CircleImageView = { 2130771979, 2130771980 };
	/**
	 * Slot 1 holds 2130771980, which is R$attr.border_color. An inserted attribute shifts the
	 * slots, so the array and these constants change together.
	 */
	public static final int CircleImageView_border_color = 1;
	public static final int CircleImageView_border_width = 0;

	// Attributes of class FigVideoRecorderStatusBar.
	public static final int[] FigVideoRecorderStatusBar = { 2130771973, 2130771974 };
	public static final int FigVideoRecorderStatusBar_max = 0;
	public static final int FigVideoRecorderStatusBar_min = 1;

	// Attributes of class Rotate3dAnimation.
	public static final int[] Rotate3dAnimation = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972 };
	public static final int Rotate3dAnimation_fromDeg = 1;
	public static final int Rotate3dAnimation_pivotX = 3;
	public static final int Rotate3dAnimation_pivotY = 4;
	public static final int Rotate3dAnimation_rollType = 0;
	public static final int Rotate3dAnimation_toDeg = 2;

	// Attributes of class TopBar.
	public static final int[] TopBar = { 2130771975, 2130771976, 2130771977, 2130771978 };
	public static final int TopBar_background = 3;
	public static final int TopBar_leftBtnSrc = 2;
	public static final int TopBar_leftBtnVisible = 1;
	public static final int TopBar_title = 0;
}
