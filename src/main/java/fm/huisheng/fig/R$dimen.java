package fm.huisheng.fig;

/**
 * Dimension ids; getDimensionPixelSize turns one into pixels for the current screen density.
 */
public final class R$dimen {

	public static final int activity_horizontal_margin = 2131361792;
	public static final int activity_vertical_margin = 2131361793;
}
