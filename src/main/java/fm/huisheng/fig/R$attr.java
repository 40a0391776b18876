package fm.huisheng.fig;

/**
 * Custom attribute ids. R$styleable lists these same numbers. border_width (2130771979) is one
 * below border_color (2130771980), which is why it takes slot 0 in CircleImageView.
 */
public final class R$attr {

	public static final int background = 2130771978;
	public static final int border_color = 2130771980;
	public static final int border_width = 2130771979;
	public static final int fromDeg = 2130771969;
	public static final int leftBtnSrc = 2130771977;
	public static final int leftBtnVisible = 2130771976;
	public static final int max = 2130771973;
	public static final int min = 2130771974;
	public static final int pivotX = 2130771971;
	public static final int pivotY = 2130771972;
	public static final int rollType = 2130771968;
	public static final int title = 2130771975;
	public static final int toDeg = 2130771970;
}
