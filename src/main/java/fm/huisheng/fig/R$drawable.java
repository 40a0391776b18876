package fm.huisheng.fig;

/**
 * Drawable ids for setImageResource, setBackgroundResource or getResources().getDrawable.
 * Drawables loaded from the same id share state. Call mutate() on one before changing its alpha or
 * colour filter, or every other user of that id changes with it.
 */
public final class R$drawable {

	/**
	 * The 149 drawable ids fill 2130837504 to 2130837652 without gaps and follow name order. The
	 * exceptions are smssdk_dialog_btn_nor and smssdk_dialog_btn_pre, which hold the last two
	 * numbers.
	 */
	public static final int blue_button_background = 2130837504;
	public static final int clip_point = 2130837505;
	public static final int dialog_background = 2130837506;
	public static final int error_center_x = 2130837507;
	public static final int error_circle = 2130837508;
	public static final int fp_add_avatar = 2130837509;
	/**
	 * Each _off/_on pair sits on adjacent ids with off first (2130837510, 2130837511 here), but
	 * only because off sorts before on. Name both fields rather than adding one to the other.
	 */
	public static final int fp_add_contact_add_off = 2130837510;
	public static final int fp_add_contact_add_on = 2130837511;
	public static final int fp_add_contact_addressbook_off = 2130837512;
	public static final int fp_add_contact_addressbook_on = 2130837513;
	public static final int fp_add_contact_search_off = 2130837514;
	public static final int fp_add_contact_search_on = 2130837515;
	public static final int fp_add_friends_bg = 2130837516;
	public static final int fp_add_friends_bg_off = 2130837517;
	public static final int fp_add_profile_logo = 2130837518;
	public static final int fp_block_badge = 2130837519;
	public static final int fp_btn_add_friend_highlight = 2130837520;
	public static final int fp_btn_add_friend_normal = 2130837521;
	public static final int fp_btn_add_friends = 2130837522;
	public static final int fp_btn_black = 2130837523;
	public static final int fp_btn_cam_done = 2130837524;
	public static final int fp_btn_cancel_recording = 2130837525;
	public static final int fp_btn_change_face = 2130837526;
	public static final int fp_btn_close = 2130837527;
	public static final int fp_btn_finish_recording_disable = 2130837528;
	public static final int fp_btn_finish_recording_enable = 2130837529;
	public static final int fp_btn_green = 2130837530;
	public static final int fp_btn_input_gray = 2130837531;
	public static final int fp_btn_quit_preview = 2130837532;
	public static final int fp_btn_round_corner_green = 2130837533;
	public static final int fp_btn_round_corner_green_gray = 2130837534;
	public static final int fp_btn_round_corner_orange = 2130837535;
	public static final int fp_btn_round_corner_purple = 2130837536;
	public static final int fp_btn_round_corner_white = 2130837537;
	public static final int fp_btn_segment_highlight_friend = 2130837538;
	public static final int fp_btn_segment_highlight_shoot = 2130837539;
	public static final int fp_btn_segment_normal = 2130837540;
	public static final int fp_btn_send = 2130837541;
	public static final int fp_btn_send_highlight = 2130837542;
	public static final int fp_btn_send_normal = 2130837543;
	public static final int fp_btn_switch_face = 2130837544;
	public static final int fp_btn_unread_message = 2130837545;
	public static final int fp_capture_icon = 2130837546;
	public static final int fp_capture_icon_on = 2130837547;
	public static final int fp_capture_selector = 2130837548;
	public static final int fp_color_btn_change_face = 2130837549;
	public static final int fp_face_rotate_tip = 2130837550;
	public static final int fp_ic_add = 2130837551;
	public static final int fp_ic_add_checked = 2130837552;
	public static final int fp_ic_add_friends = 2130837553;
	public static final int fp_ic_add_text = 2130837554;
	public static final int fp_ic_cancel = 2130837555;
	public static final int fp_ic_do = 2130837556;
	public static final int fp_ic_download = 2130837557;
	public static final int fp_ic_flash_off = 2130837558;
	public static final int fp_ic_flash_on = 2130837559;
	public static final int fp_ic_friend_on = 2130837560;
	public static final int fp_ic_friends = 2130837561;
	public static final int fp_ic_friends_on = 2130837562;
	public static final int fp_ic_painter = 2130837563;
	public static final int fp_ic_redo = 2130837564;
	public static final int fp_ic_send_sms = 2130837565;
	public static final int fp_ic_settings = 2130837566;
	public static final int fp_ic_share_wechat = 2130837567;
	public static final int fp_ic_shoot = 2130837568;
	public static final int fp_ic_shoot_on = 2130837569;
	public static final int fp_ic_stamp = 2130837570;
	public static final int fp_import_desc = 2130837571;
	public static final int fp_list_block = 2130837572;
	public static final int fp_list_delete = 2130837573;
	public static final int fp_list_send_msg = 2130837574;
	public static final int fp_list_tip = 2130837575;
	public static final int fp_list_unblock = 2130837576;
	public static final int fp_loading_orange = 2130837577;
	public static final int fp_loading_small = 2130837578;
	public static final int fp_login_and_signup_bg = 2130837579;
	public static final int fp_login_logo = 2130837580;
	public static final int fp_orange_bg = 2130837581;
	public static final int fp_orange_gradient = 2130837582;
	public static final int fp_preview_crazy = 2130837583;
	public static final int fp_preview_flipcamera = 2130837584;
	public static final int fp_search_bg = 2130837585;
	public static final int fp_search_btn = 2130837586;
	public static final int fp_setting_arrow = 2130837587;
	public static final int fp_setting_box_with_border = 2130837588;
	public static final int fp_shape_input_circle_dark = 2130837589;
	public static final int fp_shape_input_circle_light = 2130837590;
	public static final int fp_shoufa_qq = 2130837591;
	public static final int fp_similarity_background = 2130837592;
	public static final int fp_tips_close_icon = 2130837593;
	public static final int fp_tips_green_bg_a = 2130837594;
	public static final int fp_tips_orange_bg_a = 2130837595;
	public static final int fp_tips_orange_bg_b = 2130837596;
	public static final int fp_toggle_off = 2130837597;
	public static final int fp_toggle_on = 2130837598;
	public static final int fp_toggle_selector = 2130837599;
	public static final int gray_button_background = 2130837600;
	public static final int gray_point = 2130837601;
	public static final int ic_back = 2130837602;
	public static final int ic_launcher = 2130837603;
	public static final int icon_alert = 2130837604;
	public static final int img_cancel = 2130837605;
	/**
	 * loading_animation and loading_animation_small are drawable ids, not entries in R$anim. They
	 * go to drawable calls, not to AnimationUtils.loadAnimation.
	 */
	public static final int loading_animation = 2130837606;
	public static final int loading_animation_small = 2130837607;
	public static final int logo_qq = 2130837608;
	public static final int logo_qzone = 2130837609;
	public static final int logo_shortmessage = 2130837610;
	public static final int logo_sinaweibo = 2130837611;
	public static final int logo_wechat = 2130837612;
	public static final int logo_wechatmoments = 2130837613;
	public static final int no_media = 2130837614;
	public static final int nocolor = 2130837615;
	public static final int red_button_background = 2130837616;
	public static final int red_rectf_edge_noground = 2130837617;
	public static final int smssdk_back_arrow = 2130837618;
	public static final int smssdk_back_arrow2 = 2130837619;
	public static final int smssdk_btn_disenable = 2130837620;
	public static final int smssdk_btn_enable = 2130837621;
	public static final int smssdk_cl_divider = 2130837622;
	public static final int smssdk_clear_search = 2130837623;
	public static final int smssdk_corners_bg = 2130837624;
	public static final int smssdk_corners_bg_nor = 2130837625;
	public static final int smssdk_corners_bg_pre = 2130837626;
	public static final int smssdk_country_bg_selector = 2130837627;
	public static final int smssdk_country_group_scroll_down = 2130837628;
	public static final int smssdk_country_group_scroll_up = 2130837629;
	public static final int smssdk_cp_default_avatar = 2130837630;
	public static final int smssdk_default_avatar = 2130837631;
	public static final int smssdk_dialog_back = 2130837632;
	public static final int smssdk_dialog_bg = 2130837633;
	public static final int smssdk_dialog_btn_back = 2130837634;
	/**
	 * This id (2130837651) and the next (2130837652) come after zy5 (2130837650). Ids of
	 * alphabetically adjacent drawable names therefore need not be adjacent numbers.
	 */
	public static final int smssdk_dialog_btn_nor = 2130837651;
	public static final int smssdk_dialog_btn_pre = 2130837652;
	public static final int smssdk_edittext_bg_selector = 2130837635;
	public static final int smssdk_input_bg_focus = 2130837636;
	public static final int smssdk_input_bg_normal = 2130837637;
	public static final int smssdk_input_bg_special_focus = 2130837638;
	public static final int smssdk_input_bg_special_normal = 2130837639;
	public static final int smssdk_search_icon = 2130837640;
	public static final int smssdk_sharesdk_icon = 2130837641;
	public static final int success_bow = 2130837642;
	public static final int success_circle = 2130837643;
	public static final int switch_camera_selector = 2130837644;
	public static final int text_tab = 2130837645;
	public static final int warning_circle = 2130837646;
	public static final int warning_sigh = 2130837647;
	/**
	 * zhangyu here (2130837648) and zhangyu_anim in R$anim (2130968594) are different resource
	 * types with different ids. Neither can stand in for the other.
	 */
	public static final int zhangyu = 2130837648;
	public static final int zy1 = 2130837649;
	public static final int zy5 = 2130837650;
}
