package fm.huisheng.fig;

/**
 * Style and theme ids. setTheme must run before setContentView, or views already inflated keep the
 * old theme.
 */
public final class R$style {

	public static final int AppBaseTheme = 2131296258;
	public static final int AppTheme = 2131296256;
	public static final int AppTheme_NoActionBar = 2131296259;
	public static final int CommonDialog = 2131296257;
	public static final int FpEmptyViewLoading = 2131296260;
	public static final int PopupAnimation = 2131296261;
	public static final int alert_dialog = 2131296262;
	public static final int dialog_blue_button = 2131296263;
	public static final int loading_dialog = 2131296264;
}
