package fm.huisheng.fig;

/**
 * Colour resource ids, not ARGB values. Passing one straight to setBackgroundColor or
 * Paint.setColor paints the id's own bits. Resolve it first with getResources().getColor(id).
 * setBackgroundResource takes the id itself.
 */
public final class R$color {

	/**
	 * The 58 colour ids fill 2131165184 to 2131165241 with no gaps, but they are listed by name,
	 * not by id. Neighbouring fields are not neighbouring numbers: blue_btn_bg_color is
	 * 2131165234, while button_text_color is 2131165231.
	 */
	public static final int blue_btn_bg_color = 2131165234;
	public static final int blue_btn_bg_pressed_color = 2131165235;
	public static final int button_text_color = 2131165231;
	public static final int error_stroke_color = 2131165238;
	public static final int float_transparent = 2131165229;
	public static final int fp_black = 2131165195;
	public static final int fp_black_alpha60 = 2131165220;
	public static final int fp_black_dark = 2131165196;
	public static final int fp_black_face_bg = 2131165227;
	public static final int fp_black_tip_bg = 2131165228;
	public static final int fp_blue = 2131165203;
	public static final int fp_blue_bg = 2131165205;
	public static final int fp_blue_dark = 2131165204;
	public static final int fp_blue_line = 2131165223;
	public static final int fp_blue_more = 2131165217;
	public static final int fp_gray_04 = 2131165208;
	public static final int fp_gray_100 = 2131165213;
	public static final int fp_gray_25 = 2131165209;
	public static final int fp_gray_40 = 2131165210;
	public static final int fp_gray_60 = 2131165211;
	public static final int fp_gray_90 = 2131165212;
	public static final int fp_gray_alpha = 2131165214;
	public static final int fp_gray_bg = 2131165215;
	public static final int fp_gray_border = 2131165216;
	public static final int fp_green = 2131165201;
	public static final int fp_green_dark = 2131165202;
	public static final int fp_green_line = 2131165221;
	public static final int fp_orange = 2131165199;
	public static final int fp_orange_alpha80 = 2131165219;
	public static final int fp_orange_dark = 2131165200;
	public static final int fp_orange_line = 2131165222;
	public static final int fp_purple = 2131165206;
	public static final int fp_purple_dark = 2131165207;
	public static final int fp_purple_line = 2131165224;
	public static final int fp_user_profile_empty_view_bg = 2131165218;
	public static final int fp_white = 2131165197;
	public static final int fp_white_40 = 2131165226;
	public static final int fp_white_60 = 2131165225;
	public static final int fp_white_dark = 2131165198;
	public static final int gray_btn_bg_color = 2131165232;
	public static final int gray_btn_bg_pressed_color = 2131165233;
	public static final int red_btn_bg_color = 2131165236;
	public static final int red_btn_bg_pressed_color = 2131165237;
	public static final int smssdk_black = 2131165191;
	public static final int smssdk_gray = 2131165192;
	public static final int smssdk_gray_press = 2131165185;
	public static final int smssdk_lv_item_divider = 2131165190;
	public static final int smssdk_lv_item_selector = 2131165189;
	public static final int smssdk_lv_title_color = 2131165188;
	public static final int smssdk_lv_tv_color = 2131165187;
	public static final int smssdk_transparent = 2131165186;
	public static final int smssdk_white = 2131165184;
	public static final int success_stroke_color = 2131165239;
	public static final int sweet_dialog_bg_color = 2131165230;
	public static final int trans_success_stroke_color = 2131165240;
	/**
	 * transparent (2131165193), smssdk_transparent and float_transparent are three separate
	 * entries, as are white, smssdk_white and fp_white. Changing one colour leaves the others
	 * unchanged.
	 */
	public static final int transparent = 2131165193;
	public static final int warning_stroke_color = 2131165241;
	public static final int white = 2131165194;
}
