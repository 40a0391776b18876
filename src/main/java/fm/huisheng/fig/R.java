package fm.huisheng.fig;

public final class R {

	/**
	 * Animation ids, passed to AnimationUtils.loadAnimation or overridePendingTransition. Names such
	 * as inbox_titie_up and success_bow_roate are the resource names as spelled and must be written
	 * that way.
	 */
	public static final class anim {

		public static final int error_frame_in = 2130968576;
		public static final int error_x_in = 2130968577;
		public static final int fade_in = 2130968578;
		public static final int fade_out = 2130968579;
		public static final int inbox_titie_up = 2130968580;
		public static final int modal_in = 2130968581;
		public static final int modal_out = 2130968582;
		public static final int push_bottom_in = 2130968583;
		public static final int push_bottom_in2 = 2130968584;
		public static final int push_bottom_out = 2130968585;
		public static final int rotate = 2130968586;
		public static final int slide_down = 2130968587;
		public static final int success_bow_roate = 2130968588;
		public static final int success_mask_layout = 2130968589;
		public static final int trans_left_in = 2130968590;
		public static final int trans_left_out = 2130968591;
		public static final int trans_right_in = 2130968592;
		public static final int trans_right_out = 2130968593;
		public static final int zhangyu_anim = 2130968594;
		public static final int fade_in_out = 2130968595;
		public static final int open_next_in = 2130968596;
		public static final int open_next_out = 2130968597;
		public static final int shake = 2130968598;
		public static final int slide_in_left = 2130968599;
		public static final int slide_in_right = 2130968600;
		public static final int slide_out_left = 2130968601;
		public static final int slide_out_right = 2130968602;
		public static final int start_layout_alpha = 2130968603;
		public static final int slide_from_top = 2130968604;
		public static final int obtain_art_anim = 2130968605;
		public static final int bottom_to_top = 2130968606;
	}

	/**
	 * String-array ids for getResources().getStringArray. The 26 country groups sit on consecutive ids
	 * in letter order, so group c is group_a plus 2: 2131099648 + 2 = 2131099650. That only holds
	 * while no other array takes a number between a (2131099648) and z (2131099673).
	 */
	public static final class array {

		public static final int smssdk_country_group_a = 2131099648;
		public static final int smssdk_country_group_b = 2131099649;
		public static final int smssdk_country_group_c = 2131099650;
		public static final int smssdk_country_group_d = 2131099651;
		public static final int smssdk_country_group_e = 2131099652;
		public static final int smssdk_country_group_f = 2131099653;
		public static final int smssdk_country_group_g = 2131099654;
		public static final int smssdk_country_group_h = 2131099655;
		public static final int smssdk_country_group_i = 2131099656;
		public static final int smssdk_country_group_j = 2131099657;
		public static final int smssdk_country_group_k = 2131099658;
		public static final int smssdk_country_group_l = 2131099659;
		public static final int smssdk_country_group_m = 2131099660;
		public static final int smssdk_country_group_n = 2131099661;
		public static final int smssdk_country_group_o = 2131099662;
		public static final int smssdk_country_group_p = 2131099663;
		public static final int smssdk_country_group_q = 2131099664;
		public static final int smssdk_country_group_r = 2131099665;
		public static final int smssdk_country_group_s = 2131099666;
		public static final int smssdk_country_group_t = 2131099667;
		public static final int smssdk_country_group_u = 2131099668;
		public static final int smssdk_country_group_v = 2131099669;
		public static final int smssdk_country_group_w = 2131099670;
		public static final int smssdk_country_group_x = 2131099671;
		public static final int smssdk_country_group_y = 2131099672;
		public static final int smssdk_country_group_z = 2131099673;
	}

	/**
	 * Custom attribute ids. R$styleable lists these same numbers. border_width (2130771979) is one
	 * below border_color (2130771980), which is why it takes slot 0 in CircleImageView.
	 */
	public static final class attr {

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

	/**
	 * Colour resource ids, not ARGB values. Passing one straight to setBackgroundColor or
	 * Paint.setColor paints the id's own bits. Resolve it first with getResources().getColor(id).
	 * setBackgroundResource takes the id itself.
	 */
	public static final class color {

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
		public static final int border = 2131165242;
		public static final int contact_sub_title_background = 2131165243;
		public static final int gray_dark1 = 2131165244;
		public static final int green = 2131165245;
		public static final int pic_desc = 2131165246;
		public static final int red1 = 2131165247;
		public static final int sign_up_link = 2131165248;
		public static final int sign_up_tag_text = 2131165249;
		public static final int change_face_type_text = 2131165250;
		public static final int titlebar_bkg_short_screen = 2131165251;
		public static final int diabled_green = 2131165252;
		public static final int bg_dark_gray = 2131165253;
	}

	/**
	 * Dimension ids; getDimensionPixelSize turns one into pixels for the current screen density.
	 */
	public static final class dimen {

		public static final int activity_horizontal_margin = 2131361792;
		public static final int activity_vertical_margin = 2131361793;
	}

	/**
	 * Drawable ids for setImageResource, setBackgroundResource or getResources().getDrawable.
	 * Drawables loaded from the same id share state. Call mutate() on one before changing its alpha or
	 * colour filter, or every other user of that id changes with it.
	 */
	public static final class drawable {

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
		public static final int avatar = 2130837653;
		public static final int bg_logo_qq = 2130837654;
		public static final int btn_check_blessing_nor = 2130837655;
		public static final int btn_check_blessing_sel = 2130837656;
		public static final int fig_main_tab_bg = 2130837657;
		public static final int fig_main_tab_selected_bg = 2130837658;
		public static final int friend_tab_normal = 2130837659;
		public static final int friend_tab_pressed = 2130837660;
		public static final int ic_avatar_default = 2130837661;
		public static final int ic_default_avatar = 2130837662;
		public static final int ic_follow = 2130837663;
		public static final int ic_followed = 2130837664;
		public static final int ic_friend_more = 2130837665;
		public static final int ic_invite_fig = 2130837666;
		public static final int icon_add_friend = 2130837667;
		public static final int icon_added = 2130837668;
		public static final int message_tab_normal = 2130837669;
		public static final int message_tab_pressed = 2130837670;
		public static final int notice_tab_normal = 2130837671;
		public static final int notice_tab_pressed = 2130837672;
		public static final int progressdialog_color = 2130837673;
		public static final int img_headportrait_n = 2130837674;
		public static final int ic_wechat = 2130837675;
		public static final int ic_change_flash_on_selector = 2130837676;
		public static final int ic_change_flash_off_selector = 2130837677;
	}

	/**
	 * View ids. Each field name equals an android:id name in a layout, so renaming a field means
	 * renaming it in the XML too. That includes misspellings such as albumArrawView,
	 * referesh_my_friend and search_edit_tex. findViewById returns null when the current hierarchy has
	 * no view with the id. When several views share an id, it returns the first match found
	 * depth-first.
	 */
	public static final class id {

		/**
		 * The 380 ids fill 2131427328 to 2131427707 without gaps, but not in name order: ImageMain
		 * sorts first here yet is 2131427526. Ids can differ after a rebuild, so store names, not
		 * these numbers, anywhere that outlives the process. Two views with one id in the same
		 * hierarchy also overwrite each other's saved state.
		 */
		public static final int ImageMain = 2131427526;
		public static final int about_fig = 2131427420;
		public static final int about_fig_relative = 2131427421;
		public static final int account_avatar_iv = 2131427357;
		public static final int account_avatar_iv_default = 2131427358;
		public static final int account_id_input = 2131427359;
		public static final int account_input_btn = 2131427361;
		public static final int account_pwd_input = 2131427360;
		public static final int add_button = 2131427597;
		public static final int add_frd_myFriend = 2131427601;
		public static final int add_friend_bottom_line = 2131427342;
		public static final int add_friend_close_layout = 2131427343;
		public static final int add_friend_complete_btn = 2131427344;
		public static final int add_friend_init_note = 2131427335;
		public static final int add_friend_invite_next_btn = 2131427340;
		public static final int add_friend_note = 2131427336;
		public static final int add_friend_note_iv = 2131427338;
		public static final int add_friend_parent_relative = 2131427349;
		public static final int add_friend_privacy_note = 2131427337;
		public static final int albumArrawView = 2131427586;
		public static final int albumImageView = 2131427583;
		public static final int albumName = 2131427584;
		public static final int albumSize = 2131427585;
		public static final int app_logo = 2131427536;
		public static final int app_logo_province = 2131427537;
		public static final int app_name = 2131427538;
		public static final int app_name_title = 2131427535;
		public static final int app_need_size = 2131427541;
		public static final int app_progress = 2131427542;
		public static final int app_size = 2131427540;
		public static final int app_version = 2131427539;
		public static final int arbitrary_wrapper = 2131427345;
		public static final int avatar_frd_iv = 2131427623;
		public static final int avatar_friend = 2131427529;
		public static final int back_my_friends = 2131427599;
		public static final int blocked_list_view = 2131427612;
		public static final int blocked_relative = 2131427610;
		public static final int blocked_section_text = 2131427611;
		public static final int btn_add = 2131427646;
		public static final int btn_dialog_cancel = 2131427635;
		public static final int btn_dialog_ok = 2131427634;
		public static final int btn_invite = 2131427640;
		public static final int btn_next = 2131427659;
		public static final int btn_submit = 2131427653;
		public static final int camera_overlay = 2131427504;
		public static final int camera_send_to = 2131427505;
		public static final int camera_topbar_height_yet_another = 2131427501;
		public static final int camera_video_recorder_status_bar = 2131427503;
		public static final int cancel_button = 2131427484;
		public static final int cancel_crop_btn = 2131427363;
		public static final int change_face_baozou = 2131427668;
		public static final int change_face_close = 2131427664;
		public static final int change_face_female = 2131427669;
		public static final int change_face_male = 2131427667;
		public static final int change_face_pager = 2131427666;
		public static final int change_face_pager_outer = 2131427665;
		public static final int change_face_tip_layer = 2131427670;
		public static final int change_name_confirm_btn = 2131427348;
		public static final int change_name_nickname = 2131427347;
		public static final int checkupdate = 2131427427;
		public static final int checkupdate_relative = 2131427426;
		public static final int chkNotificationState = 2131427413;
		public static final int chkSoundState = 2131427419;
		public static final int clContact = 2131427641;
		public static final int clCountry = 2131427647;
		public static final int clear_button = 2131427627;
		public static final int click_down = 2131427554;
		public static final int click_down_img = 2131427555;
		public static final int click_upload = 2131427543;
		public static final int close = 2131427582;
		public static final int confirm_button = 2131427485;
		public static final int confirm_crop_btn = 2131427364;
		/**
		 * contact_flipper_add_friends (2131427355) and flipper_add_friends (2131427472) share a suffix
		 * but not a value. The same goes for contact_tab_friends_addme against tab_friends_addme, and
		 * contact_tabs_layout against tabs_linear. Using one name where the other is declared makes
		 * findViewById return null.
		 */
		public static final int contact_flipper_add_friends = 2131427355;
		public static final int contact_flipper_linear_layout = 2131427354;
		public static final int contact_friend_list_view = 2131427681;
		public static final int contact_tab_add_from_contact = 2131427352;
		public static final int contact_tab_friends_addme = 2131427351;
		public static final int contact_tab_search_contact = 2131427353;
		public static final int contact_tabs_layout = 2131427350;
		public static final int contactfriend_title = 2131427680;
		public static final int content_text = 2131427483;
		public static final int country_code_tv = 2131427384;
		public static final int country_item_layout = 2131427592;
		public static final int country_list_view = 2131427486;
		public static final int country_name_tv = 2131427593;
		public static final int create_account = 2131427356;
		public static final int cropImg = 2131427365;
		public static final int crop_nav_layout = 2131427362;
		public static final int custom_image = 2131427474;
		public static final int dialogBtn_block_unblock = 2131427488;
		public static final int dialogBtn_friend_action_box = 2131427487;
		public static final int dialogBtn_friendaction_cancel = 2131427490;
		public static final int dialogBtn_sendInfo = 2131427489;
		public static final int down_click_linearLayout = 2131427549;
		public static final int error_frame = 2131427475;
		public static final int error_x = 2131427476;
		public static final int et_put_identify = 2131427650;
		public static final int et_write_phone = 2131427658;
		public static final int face_beat_text = 2131427702;
		public static final int face_pre_beat_text = 2131427701;
		public static final int face_sim_percent_text = 2131427700;
		public static final int face_source = 2131427703;
		public static final int face_source_title = 2131427705;
		public static final int face_template = 2131427704;
		public static final int face_template_title = 2131427706;
		public static final int feedback_relative = 2131427429;
		public static final int flipper_add_friends = 2131427472;
		public static final int flipper_linear_layout = 2131427471;
		public static final int forgot_callverfy_btn = 2131427372;
		public static final int forgot_code_tv = 2131427465;
		public static final int forgot_country_code_tv = 2131427368;
		public static final int forgot_phone_input = 2131427369;
		public static final int forgot_phone_input_layout = 2131427367;
		public static final int forgot_set_pwd_layout = 2131427373;
		public static final int forgot_setpwd_input = 2131427374;
		public static final int forgot_signnext_button = 2131427375;
		public static final int forgot_verify_code_input = 2131427371;
		public static final int forgot_verifycode_input_layout = 2131427370;
		public static final int friend_added_iv = 2131427591;
		public static final int friend_avatar_iv = 2131427588;
		public static final int friend_item_layout = 2131427587;
		/**
		 * friend_list_view, contact_friend_list_view, search_friend_list_view, list_view_my_friends
		 * and blocked_list_view are five distinct ids. Each is found only in a layout that declares
		 * it.
		 */
		public static final int friend_list_view = 2131427341;
		public static final int friend_name_tv = 2131427589;
		public static final int friend_note_tv = 2131427590;
		public static final int friendmsg_single_list_layout = 2131427528;
		public static final int friends_name_added_you = 2131427616;
		public static final int ignore_friend_invite_next_btn = 2131427339;
		public static final int imageCheck = 2131427527;
		public static final int image_added_you = 2131427617;
		public static final int img_myfriend_new = 2131427622;
		public static final int inbox_block_iv = 2131427532;
		public static final int inbox_msgnum_btn = 2131427533;
		public static final int inbox_subtitle = 2131427531;
		public static final int introduction = 2131427423;
		public static final int introduction_relative = 2131427422;
		public static final int ivSearch = 2131427662;
		public static final int iv_clear = 2131427651;
		public static final int iv_contact = 2131427643;
		public static final int iv_contact_icon = 2131427636;
		public static final int layout_fragment_container = 2131427346;
		public static final int list_view_my_friends = 2131427609;
		public static final int llSearch = 2131427663;
		public static final int llTitle = 2131427661;
		public static final int ll_back = 2131427660;
		public static final int loadContact_next_btn = 2131427683;
		public static final int load_contact_note_layout = 2131427682;
		public static final int loading = 2131427473;
		/**
		 * login_btn (2131427464) and login_button (2131427456) are different ids. A view answers only
		 * to the one its layout declares, so the two names cannot be swapped.
		 */
		public static final int login_btn = 2131427464;
		public static final int login_button = 2131427456;
		public static final int login_password_input = 2131427463;
		public static final int login_phone_input = 2131427462;
		public static final int logout_button = 2131427432;
		public static final int logout_relative = 2131427431;
		public static final int m_background = 2131427534;
		public static final int main_camera_btn = 2131427378;
		public static final int main_change_face_viewer = 2131427382;
		public static final int main_friends_btn = 2131427379;
		public static final int main_msgnum_btn = 2131427380;
		public static final int main_pager = 2131427376;
		public static final int main_toplayout = 2131427377;
		public static final int main_viewer = 2131427381;
		public static final int manage_app = 2131427551;
		public static final int mask_left = 2131427479;
		public static final int mask_right = 2131427478;
		public static final int maybe = 2131427556;
		public static final int maybe_list = 2131427557;
		public static final int message_BottomNavLayout = 2131427493;
		public static final int message_contact_btn = 2131427495;
		public static final int message_empty = 2131427497;
		public static final int message_list_inbox = 2131427496;
		public static final int message_outer = 2131427491;
		public static final int message_relative = 2131427492;
		public static final int message_setting_btn = 2131427494;
		public static final int message_tips_layer = 2131427498;
		public static final int my_friends_relative = 2131427608;
		public static final int my_name_relative = 2131427606;
		public static final int my_name_text = 2131427607;
		public static final int name_inbox = 2131427530;
		public static final int navigation_relative = 2131427598;
		public static final int navigation_text_my_friend = 2131427600;
		public static final int next_time = 2131427553;
		public static final int notification = 2131427409;
		public static final int notification_accept_layout = 2131427411;
		public static final int notification_accept_tv = 2131427412;
		public static final int notification_relative = 2131427410;
		public static final int notification_type = 2131427415;
		public static final int notification_type_layout = 2131427414;
		public static final int notification_type_tv = 2131427416;
		public static final int other_operation = 2131427550;
		public static final int phone_input = 2131427385;
		public static final int phone_input_layout = 2131427383;
		public static final int phone_tint_relative = 2131427387;
		public static final int phone_tint_tv = 2131427389;
		public static final int phone_tint_tv_line1 = 2131427388;
		public static final int photoEditor = 2131427396;
		public static final int policy = 2131427425;
		public static final int policy_relative = 2131427424;
		public static final int preview_alert = 2131427506;
		/**
		 * Every preview_*_outer id is one below its inner id: preview_btn_quit_preview_outer is
		 * 2131427512 and preview_btn_quit_preview is 2131427513. They name two separate views, so a
		 * lookup must use the one it means.
		 */
		public static final int preview_btn_cam_done = 2131427523;
		public static final int preview_btn_cam_done_outer = 2131427522;
		public static final int preview_btn_quit_cam = 2131427516;
		public static final int preview_btn_quit_cam_outer = 2131427515;
		public static final int preview_btn_quit_preview = 2131427513;
		public static final int preview_btn_quit_preview_outer = 2131427512;
		public static final int preview_btn_switch_face = 2131427520;
		public static final int preview_btn_switch_face_outer = 2131427519;
		public static final int preview_cam_done_text = 2131427524;
		public static final int preview_capture_btn = 2131427517;
		public static final int preview_crazy_btn = 2131427509;
		public static final int preview_face_mask = 2131427502;
		public static final int preview_flash_btn = 2131427508;
		public static final int preview_layout_cam_done = 2131427521;
		public static final int preview_layout_quit_cam = 2131427514;
		public static final int preview_layout_quit_preview = 2131427511;
		public static final int preview_layout_switch_face = 2131427518;
		public static final int preview_outer = 2131427499;
		public static final int preview_setting_layout = 2131427507;
		public static final int preview_surface_view = 2131427500;
		public static final int preview_switch_camera_btn = 2131427510;
		public static final int preview_tips_layer = 2131427525;
		/**
		 * Each of the four recommend slots takes six consecutive ids in the order lin, logo,
		 * rec_install, pro, status, recommend. Slot n is therefore slot 1 plus 6 × (n − 1):
		 * recommend_logo3 = 2131427559 + 12 = 2131427571. The pattern holds only while nothing is
		 * added inside the run.
		 */
		public static final int rec_install1 = 2131427560;
		public static final int rec_install2 = 2131427566;
		public static final int rec_install3 = 2131427572;
		public static final int rec_install4 = 2131427578;
		public static final int recommend1 = 2131427563;
		public static final int recommend2 = 2131427569;
		public static final int recommend3 = 2131427575;
		public static final int recommend4 = 2131427581;
		public static final int recommend_lin1 = 2131427558;
		public static final int recommend_lin2 = 2131427564;
		public static final int recommend_lin3 = 2131427570;
		public static final int recommend_lin4 = 2131427576;
		public static final int recommend_logo1 = 2131427559;
		public static final int recommend_logo2 = 2131427565;
		public static final int recommend_logo3 = 2131427571;
		public static final int recommend_logo4 = 2131427577;
		public static final int recommend_pro1 = 2131427561;
		public static final int recommend_pro2 = 2131427567;
		public static final int recommend_pro3 = 2131427573;
		public static final int recommend_pro4 = 2131427579;
		public static final int referesh_my_friend = 2131427603;
		public static final int rl_country = 2131427655;
		public static final int rl_lv_item_bg = 2131427642;
		public static final int search_button = 2131427626;
		public static final int search_edit_tex = 2131427625;
		public static final int search_friend_list_view = 2131427628;
		public static final int search_line_my_friend = 2131427605;
		public static final int search_my_friend = 2131427604;
		public static final int search_relative = 2131427624;
		public static final int search_text_my_friend = 2131427602;
		public static final int section_header = 2131427595;
		public static final int section_layout = 2131427594;
		public static final int section_linear = 2131427618;
		public static final int section_text_blocked = 2131427619;
		public static final int send_img_myfriend_new = 2131427632;
		public static final int send_picture_final = 2131427615;
		public static final int send_relative = 2131427613;
		public static final int send_section_linear = 2131427629;
		public static final int send_text_below_myfriend_new = 2131427631;
		public static final int send_text_myfriend_new = 2131427630;
		public static final int setting = 2131427397;
		public static final int setting_layout = 2131427399;
		public static final int setting_sv = 2131427398;
		public static final int share_capture_send_btn = 2131427448;
		public static final int share_colorpicker_view = 2131427439;
		public static final int share_download_iv = 2131427441;
		public static final int share_friend_layout = 2131427446;
		public static final int share_paint_iv = 2131427445;
		public static final int share_redo_iv = 2131427443;
		public static final int share_selected_color = 2131427444;
		public static final int share_setting_layout = 2131427440;
		public static final int share_surface_layout = 2131427434;
		public static final int share_surface_view = 2131427435;
		public static final int share_text_and_draw_layout = 2131427437;
		public static final int share_text_iv = 2131427442;
		public static final int share_textover_et = 2131427438;
		public static final int share_tips_layer = 2131427451;
		public static final int share_video_view = 2131427436;
		public static final int signnext_button = 2131427386;
		public static final int signup_button = 2131427453;
		public static final int sound_layout = 2131427417;
		public static final int sound_layout_tv = 2131427418;
		public static final int splash_cover = 2131427457;
		public static final int splash_fp_logo = 2131427454;
		public static final int splash_fp_logo_in_cover = 2131427458;
		/**
		 * The character between main and holder is a fullwidth low line, not an ASCII underscore.
		 * splash_main_holder typed with '_' does not resolve to this field.
		 */
		public static final int splash_main＿holder = 2131427452;
		public static final int splash_shoufa = 2131427455;
		public static final int staggeredGridView = 2131427447;
		public static final int status1 = 2131427562;
		public static final int status2 = 2131427568;
		public static final int status3 = 2131427574;
		public static final int status4 = 2131427580;
		public static final int stranger_message_empty = 2131427460;
		public static final int stranger_message_list_inbox = 2131427459;
		public static final int stranger_viewer = 2131427461;
		public static final int success_frame = 2131427477;
		public static final int success_tick = 2131427480;
		public static final int support_fig = 2131427428;
		public static final int tab_add_from_contact = 2131427469;
		public static final int tab_addedmefriend_listView = 2131427679;
		public static final int tab_friends_addme = 2131427468;
		public static final int tab_search_contact = 2131427470;
		public static final int tabs_linear = 2131427467;
		/**
		 * These ids work as keys for View.setTag(int, Object). That method accepts only application
		 * resource ids and throws IllegalArgumentException for a plain constant such as 1.
		 */
		public static final int tag_first = 2131427328;
		public static final int tag_imgPath = 2131427330;
		public static final int tag_second = 2131427329;
		public static final int terms = 2131427430;
		public static final int textView = 2131427596;
		public static final int text_below_myfriend_new = 2131427621;
		public static final int text_myfriend_new = 2131427620;
		/**
		 * Each tips group takes four consecutive ids in the order full_layout, body, line1, line2.
		 * Message is 2131427684 to 2131427687, preview is 2131427688 to 2131427691, and share is
		 * 2131427692 to 2131427695.
		 */
		public static final int tips_message_body = 2131427685;
		public static final int tips_message_full_layout = 2131427684;
		public static final int tips_message_line1 = 2131427686;
		public static final int tips_message_line2 = 2131427687;
		public static final int tips_preview_body = 2131427689;
		public static final int tips_preview_full_layout = 2131427688;
		public static final int tips_preview_line1 = 2131427690;
		public static final int tips_preview_line2 = 2131427691;
		public static final int tips_share_body = 2131427693;
		public static final int tips_share_full_layout = 2131427692;
		public static final int tips_share_line1 = 2131427694;
		public static final int tips_share_line2 = 2131427695;
		public static final int title_text = 2131427482;
		public static final int to_send_list = 2131427614;
		public static final int topBarBody = 2131427696;
		public static final int topBarCenterTitleTv = 2131427698;
		public static final int topBarLeftBtn = 2131427697;
		public static final int topBarTitleTv = 2131427699;
		/**
		 * R$id.top_bar (2131427334) is not R$layout.top_bar (2130903096). findViewById takes this one;
		 * inflate and setContentView take the layout one.
		 */
		public static final int top_bar = 2131427334;
		public static final int top_bar_line = 2131427366;
		public static final int tv_contact = 2131427645;
		public static final int tv_contact_name = 2131427637;
		public static final int tv_contact_phones = 2131427638;
		public static final int tv_country = 2131427656;
		public static final int tv_country_num = 2131427657;
		public static final int tv_dialog_hint = 2131427633;
		public static final int tv_identify_notify = 2131427648;
		public static final int tv_invite_hint = 2131427639;
		public static final int tv_name = 2131427644;
		public static final int tv_phone = 2131427649;
		public static final int tv_title = 2131427654;
		public static final int tv_unreceive_identify = 2131427652;
		public static final int update = 2131427545;
		public static final int update_msg = 2131427546;
		public static final int update_msg1 = 2131427547;
		public static final int update_msg2 = 2131427548;
		public static final int upload_status = 2131427544;
		public static final int useravatar = 2131427402;
		public static final int userid = 2131427405;
		public static final int userid_tv = 2131427406;
		public static final int userinfo = 2131427400;
		public static final int userinfo_relative = 2131427401;
		public static final int username = 2131427404;
		public static final int username_linear = 2131427403;
		public static final int userphone = 2131427407;
		public static final int userphone_tv = 2131427408;
		public static final int verify_circle_text_view = 2131427391;
		public static final int verify_code_input = 2131427392;
		public static final int verify_code_layout = 2131427393;
		public static final int verify_countdown_tv = 2131427395;
		public static final int verify_message_tv = 2131427394;
		public static final int verifytint_tv = 2131427390;
		public static final int versioncode_tv = 2131427433;
		public static final int viewer_back = 2131427671;
		public static final int viewer_container = 2131427673;
		public static final int viewer_countdown_text = 2131427672;
		public static final int viewer_image = 2131427674;
		public static final int viewer_loading = 2131427676;
		public static final int viewer_user_avatar = 2131427677;
		public static final int viewer_user_name = 2131427678;
		public static final int viewer_video = 2131427675;
		public static final int warning_frame = 2131427481;
		public static final int webView1 = 2131427707;
		/**
		 * webview (2131427466) and webView1 (2131427707) are two ids. A lookup with the wrong one
		 * returns null, not the other view.
		 */
		public static final int webview = 2131427466;
		public static final int wifi_download = 2131427552;
		public static final int x = 2131427331;
		public static final int y = 2131427332;
		public static final int z = 2131427333;
		public static final int zhangyu_container = 2131427449;
		public static final int zhangyuiv = 2131427450;
		public static final int barbtn_left = 2131427708;
		public static final int tv_titleleft = 2131427709;
		public static final int tv_titlecenter = 2131427710;
		public static final int fragment_bar_layout = 2131427711;
		public static final int start_desc = 2131427712;
		public static final int splash = 2131427713;
		public static final int topbar = 2131427714;
		public static final int txt_contry_code = 2131427715;
		public static final int txt_forgot_password = 2131427716;
		public static final int login_phone_edit = 2131427717;
		public static final int password_edit = 2131427718;
		public static final int btn_login = 2131427719;
		public static final int country_listview = 2131427720;
		public static final int code = 2131427721;
		public static final int country_name = 2131427722;
		public static final int textView2 = 2131427723;
		public static final int ed_phone = 2131427724;
		public static final int next_button = 2131427725;
		public static final int titleBar = 2131427726;
		public static final int back_button = 2131427727;
		public static final int resend_button = 2131427728;
		public static final int ed_code = 2131427729;
		public static final int countDown = 2131427730;
		public static final int signup_avatar = 2131427731;
		public static final int camera = 2131427732;
		public static final int nickname_input = 2131427733;
		public static final int password_input = 2131427734;
		public static final int submit_button = 2131427735;
		public static final int avatar_edit_clean = 2131427736;
		public static final int avatar_edit_confirm = 2131427737;
		public static final int avatar_crop_view = 2131427738;
		public static final int agreement_text = 2131427739;
		public static final int import_button = 2131427740;
		public static final int skip_button = 2131427741;
		public static final int phone_edit = 2131427742;
		public static final int code_edit = 2131427743;
		public static final int send_button = 2131427744;
		public static final int forgot_submit_button = 2131427745;
		public static final int zone_select_text_view = 2131427746;
		public static final int friend_tab_list = 2131427747;
		public static final int message_tab_list = 2131427748;
		public static final int notice_tab_list = 2131427749;
		public static final int friend_flipper_view = 2131427750;
		public static final int list = 2131427751;
		public static final int hint = 2131427752;
		public static final int contact_list = 2131427753;
		public static final int empty = 2131427754;
		public static final int button_retry = 2131427755;
		public static final int avatar = 2131427756;
		public static final int action_icon = 2131427757;
		public static final int name_text = 2131427758;
		public static final int desc_text = 2131427759;
		public static final int searchList = 2131427760;
		public static final int searchBox = 2131427761;
		public static final int searchConfirmButton = 2131427762;
		public static final int clearSearchButton = 2131427763;
		public static final int userHeaderImage = 2131427764;
		public static final int userHeaderAction = 2131427765;
		public static final int userNameText = 2131427766;
		public static final int userDescriptionText = 2131427767;
		public static final int btn_import_contacter = 2131427768;
		public static final int lv_list_contacter = 2131427769;
		public static final int contacter_avatar = 2131427770;
		public static final int contacter_select = 2131427771;
		public static final int contacter_name = 2131427772;
		public static final int contacter_phone = 2131427773;
		public static final int name_edit = 2131427774;
		public static final int user_id_text = 2131427775;
		public static final int phone_text = 2131427776;
		public static final int setting_version_text = 2131427777;
		public static final int notification_type_text = 2131427778;
		public static final int avatar_button = 2131427779;
		public static final int notification_switch = 2131427780;
		public static final int vibrate_switch = 2131427781;
		public static final int notification_row = 2131427782;
		public static final int terms_row = 2131427783;
		public static final int feedback_row = 2131427784;
		public static final int about_row = 2131427785;
		public static final int check_update_row = 2131427786;
		public static final int account_row = 2131427787;
		public static final int name_row = 2131427788;
		public static final int change_name_editText = 2131427789;
		public static final int user_name_save_button = 2131427790;
		public static final int web_view = 2131427791;
		public static final int head_bottom_layout = 2131427792;
		public static final int leftImageButton = 2131427793;
		public static final int rightImageButton = 2131427794;
		public static final int friendListView = 2131427795;
		public static final int friend_empty = 2131427796;
		public static final int emptyLayout = 2131427797;
		public static final int title_bar = 2131427798;
		public static final int addFriendHintStub = 2131427799;
		public static final int tips = 2131427800;
		public static final int hint_words = 2131427801;
		public static final int userImageView = 2131427802;
		public static final int userNameTextView = 2131427803;
		public static final int pendingCountButton = 2131427804;
		public static final int blockImageView = 2131427805;
		public static final int preview = 2131427806;
		public static final int name = 2131427807;
		public static final int expire = 2131427808;
		public static final int video = 2131427809;
		public static final int viewer = 2131427810;
		public static final int txtEmpty = 2131427811;
		public static final int messagesList = 2131427812;
		public static final int image = 2131427813;
		public static final int received_user = 2131427814;
		public static final int image_count = 2131427815;
		public static final int block_icon = 2131427816;
		public static final int collect_btn = 2131427817;
		public static final int txtForward = 2131427818;
		public static final int fl_top_preview = 2131427819;
		public static final int iv_preview_image = 2131427820;
		public static final int tv_preview_video = 2131427821;
		public static final int gv_friend_list = 2131427822;
		public static final int ib_send = 2131427823;
		public static final int rl_editor = 2131427824;
		public static final int ll_dark_bottombar = 2131427825;
		public static final int ll_sending = 2131427826;
		public static final int ll_share_overlay_root = 2131427827;
		public static final int ivSave = 2131427828;
		public static final int ivText = 2131427829;
		public static final int ivColor = 2131427830;
		public static final int ivUndo = 2131427831;
		public static final int color_picker = 2131427832;
		public static final int color_button = 2131427833;
		public static final int et_share = 2131427834;
		public static final int iv_loading = 2131427835;
		public static final int overlay = 2131427836;
		public static final int overlay_cell = 2131427837;
		public static final int friend_avatar = 2131427838;
		public static final int message_user_id = 2131427839;
		public static final int sendtext_text = 2131427840;
		public static final int tool_bar = 2131427841;
		public static final int preview_frame = 2131427842;
		public static final int video_shoot_outline = 2131427843;
		public static final int status_bar = 2131427844;
		public static final int preview_tip_hint1 = 2131427845;
		public static final int preview_tip_frame = 2131427846;
		public static final int preview_tip_title = 2131427847;
		public static final int preview_tip_subtitle = 2131427848;
		public static final int preview_tip_wrapper = 2131427849;
		public static final int surfaceView = 2131427850;
		public static final int actionBt_flash = 2131427851;
		public static final int actionBt_photo = 2131427852;
		public static final int actionBt_cam = 2131427853;
		public static final int actionBt_capture = 2131427854;
		public static final int video_mode_layout = 2131427855;
		public static final int shoot_layout = 2131427856;
		public static final int hint_layout = 2131427857;
		public static final int video_layout = 2131427858;
		public static final int photo_mode_layout = 2131427859;
		public static final int shoot_bt_layout = 2131427860;
		public static final int switch_layout = 2131427861;
		public static final int share_layout = 2131427862;
		public static final int photo_bt = 2131427863;
		public static final int cancel_bt = 2131427864;
		public static final int video_bt = 2131427865;
		public static final int share_bt = 2131427866;
		public static final int mode_label = 2131427867;
		public static final int resend_icon = 2131427868;
		public static final int first_percent_view = 2131427869;
		public static final int second_percent_view = 2131427870;
		public static final int name_view = 2131427871;
		public static final int mood_view = 2131427872;
		public static final int photo_image_view = 2131427873;
		public static final int template_image_view = 2131427874;
	}

	/**
	 * Layout ids for setContentView and LayoutInflater.inflate. The 59 ids run in name order without
	 * gaps, from 2130903040 for activity_add_friend_init1 to 2130903098 for webview. Inflating with a
	 * null parent drops the root's layout_ attributes; pass the parent with attachToRoot false to keep
	 * them.
	 */
	public static final class layout {

		public static final int activity_add_friend_init1 = 2130903040;
		public static final int activity_add_friend_init2 = 2130903041;
		public static final int activity_arbitrary = 2130903042;
		public static final int activity_change_name = 2130903043;
		public static final int activity_contact = 2130903044;
		public static final int activity_create_account = 2130903045;
		public static final int activity_crop_image = 2130903046;
		public static final int activity_forgot_code = 2130903047;
		public static final int activity_main = 2130903048;
		public static final int activity_phone_put = 2130903049;
		public static final int activity_phone_verify = 2130903050;
		public static final int activity_photo_edit = 2130903051;
		public static final int activity_setting = 2130903052;
		public static final int activity_share_pic = 2130903053;
		public static final int activity_splash = 2130903054;
		public static final int activity_stranger_message = 2130903055;
		public static final int activity_user_login = 2130903056;
		public static final int activity_webpage = 2130903057;
		public static final int add_friend = 2130903058;
		public static final int alert_dialog = 2130903059;
		public static final int choose_country = 2130903060;
		public static final int choose_friend_action = 2130903061;
		public static final int fragment_message = 2130903062;
		public static final int fragment_preview = 2130903063;
		public static final int grid_item_image = 2130903064;
		public static final int inbox_list_row = 2130903065;
		public static final int increment_popup_dialog = 2130903066;
		public static final int list_item_album = 2130903067;
		public static final int list_row_contacters = 2130903068;
		public static final int list_row_country = 2130903069;
		public static final int listview_row = 2130903070;
		public static final int my_friends = 2130903071;
		public static final int myfriend_list_row = 2130903072;
		public static final int myfriend_list_row_new = 2130903073;
		public static final int row_friends = 2130903074;
		public static final int search_friend_view = 2130903075;
		public static final int send_pic_row = 2130903076;
		public static final int smssdk_back_verify_dialog = 2130903077;
		public static final int smssdk_contact_detail_page = 2130903078;
		public static final int smssdk_contact_list_page = 2130903079;
		public static final int smssdk_contacts_listview_item = 2130903080;
		public static final int smssdk_country_list_page = 2130903081;
		public static final int smssdk_input_identify_num_page = 2130903082;
		public static final int smssdk_listview_title_layout = 2130903083;
		public static final int smssdk_progress_dialog = 2130903084;
		public static final int smssdk_regist_page = 2130903085;
		public static final int smssdk_search_title_layout = 2130903086;
		public static final int smssdk_send_msg_dialog = 2130903087;
		public static final int smssdk_title_layout = 2130903088;
		public static final int subview_change_face_viewer = 2130903089;
		public static final int subview_message_viewer = 2130903090;
		public static final int tab_addedfriend_view = 2130903091;
		public static final int tab_contactfriend_view = 2130903092;
		public static final int tips_message = 2130903093;
		public static final int tips_preview = 2130903094;
		public static final int tips_share = 2130903095;
		/**
		 * top_bar and webview exist both here and in R$id with different numbers: 2130903096 against
		 * 2131427334 for top_bar. A layout id given to findViewById finds nothing, and a view id given
		 * to inflate fails with Resources.NotFoundException.
		 */
		public static final int top_bar = 2130903096;
		public static final int view_face_pk_result = 2130903097;
		public static final int webview = 2130903098;
		public static final int start_layout = 2130903099;
		public static final int activity_login = 2130903100;
		public static final int activity_country_suggest_loader = 2130903101;
		public static final int row_country = 2130903102;
		public static final int activity_signup1 = 2130903103;
		public static final int activity_signup2 = 2130903104;
		public static final int activity_signup3 = 2130903105;
		public static final int activity_avatar_edit = 2130903106;
		public static final int activity_import_guide = 2130903107;
		public static final int activity_forget_code = 2130903108;
		public static final int contacts_follow_me = 2130903109;
		public static final int contacts_mutual_friends = 2130903110;
		public static final int contact_list_item = 2130903111;
		public static final int view_contact_friend_search = 2130903112;
		public static final int view_contact_friend_node = 2130903113;
		public static final int import_contact = 2130903114;
		public static final int contacter_item = 2130903115;
		public static final int activity_settings = 2130903116;
		public static final int activity_edit_name = 2130903117;
		public static final int activity_web_page = 2130903118;
		public static final int fragment_messages = 2130903119;
		public static final int message_listrow = 2130903120;
		public static final int layout_image_viewer = 2130903121;
		public static final int activity_stranger_message_list = 2130903122;
		public static final int row_stranger_item = 2130903123;
		public static final int view_add_friend_hint = 2130903124;
		public static final int fp_share = 2130903125;
		public static final int friend_cell = 2130903126;
		public static final int fragment_camera_preview = 2130903127;
		public static final int preview_tip_hint1 = 2130903128;
		public static final int face_result_drawing = 2130903129;
	}

	/**
	 * Raw ids, read byte for byte through openRawResource or MediaPlayer.create.
	 */
	public static final class raw {

		public static final int new_message = 2131034112;
		public static final int send = 2131034113;
		public static final int send_failed = 2131034114;
		public static final int smssdk_pydb = 2131034115;
	}

	/**
	 * String ids for getString, setText and Toast.makeText. The 273 ids fill 2131230720 to 2131230992
	 * without gaps, listed by name. The text behind an id follows the device locale; the id stays the
	 * same. TextView.setText(int) treats its argument as one of these ids, so a number meant as text
	 * must go through String.valueOf first, or the call throws Resources.NotFoundException.
	 */
	public static final class string {

		/**
		 * Introduction, with a capital I, is its own field here. R$id.introduction is a view id in
		 * another class with another value.
		 */
		public static final int Introduction = 2131230942;
		public static final int aboutus = 2131230940;
		public static final int accountcode = 2131230905;
		public static final int accountnotexist = 2131230907;
		public static final int accountnum = 2131230904;
		public static final int accountwrong = 2131230912;
		public static final int addedmefiend = 2131230922;
		public static final int addedyou = 2131230965;
		public static final int addfailed = 2131230901;
		public static final int addfriendpage = 2131230921;
		public static final int addlist = 2131230898;
		public static final int addresslistnone = 2131230928;
		public static final int adviceimport = 2131230893;
		public static final int app_name = 2131230867;
		public static final int beatus = 2131230972;
		public static final int beloggedout = 2131230964;
		public static final int bluetooth = 2131230851;
		public static final int buildrecord = 2131230882;
		/**
		 * cancel (2131230788), smssdk_cancel (2131230753) and dialog_cancel (2131230992) are three
		 * separate strings, as are smssdk_ok and dialog_ok. Editing the text of one leaves the others
		 * as they were.
		 */
		public static final int cancel = 2131230788;
		public static final int cancelfailed = 2131230902;
		public static final int cancelshield = 2131230935;
		public static final int cannottake = 2131230978;
		public static final int checkfailed = 2131230953;
		public static final int checking = 2131230947;
		public static final int checkupdate = 2131230946;
		public static final int choosetolearn = 2131230974;
		public static final int closesound = 2131230939;
		public static final int codepage = 2131230876;
		public static final int codeshort = 2131230889;
		public static final int codetwrong = 2131230908;
		public static final int compareresult = 2131230984;
		public static final int comparethem = 2131230975;
		public static final int confirmlogout = 2131230951;
		/**
		 * continue is a reserved word in Java, so no field can take that name. The trailing underscore
		 * is part of this name and must be written.
		 */
		public static final int continue_ = 2131230896;
		public static final int dialog_cancel = 2131230992;
		public static final int dialog_default_title = 2131230990;
		public static final int dialog_ok = 2131230991;
		public static final int douban = 2131230832;
		public static final int downloadapp = 2131230981;
		public static final int dropbox = 2131230842;
		public static final int email = 2131230827;
		public static final int evaluationus = 2131230944;
		public static final int evernote = 2131230834;
		public static final int facebook = 2131230823;
		public static final int facebookmessenger = 2131230860;
		public static final int findfriend = 2131230892;
		public static final int finish = 2131230789;
		public static final int firstadvice = 2131230979;
		public static final int flickr = 2131230840;
		public static final int forgetcodeverifyphone = 2131230910;
		public static final int forgotcode = 2131230909;
		public static final int foursquare = 2131230837;
		public static final int friendnone = 2131230899;
		public static final int getcode = 2131230911;
		public static final int getphotoright = 2131230959;
		/**
		 * The *_client_inavailable names, like smssdk_virificaition_code_sent,
		 * smssdk_your_ccount_is_verified and instapager_email_or_password_incorrect, are resource
		 * names as they stand. Code must use them with exactly this spelling.
		 */
		public static final int google_plus_client_inavailable = 2131230808;
		public static final int googleplus = 2131230836;
		public static final int howtoread = 2131230989;
		public static final int howtosend = 2131230988;
		public static final int illegalname = 2131230888;
		public static final int imaging = 2131230885;
		public static final int instagram = 2131230844;
		public static final int instagram_client_inavailable = 2131230811;
		public static final int instapager_email_or_password_incorrect = 2131230859;
		public static final int instapaper = 2131230854;
		public static final int instapaper_email = 2131230855;
		public static final int instapaper_login = 2131230857;
		public static final int instapaper_logining = 2131230858;
		public static final int instapaper_pwd = 2131230856;
		public static final int kaixin = 2131230826;
		public static final int kakaostory = 2131230849;
		public static final int kakaostory_client_inavailable = 2131230815;
		public static final int kakaotalk = 2131230848;
		public static final int kakaotalk_client_inavailable = 2131230814;
		public static final int latest = 2131230948;
		public static final int learnstar = 2131230969;
		public static final int line = 2131230850;
		public static final int line_client_inavailable = 2131230813;
		public static final int linkedin = 2131230835;
		public static final int list_friends = 2131230797;
		public static final int loading = 2131230872;
		public static final int loadingphoto = 2131230970;
		public static final int loginaccountwrong = 2131230906;
		public static final int loginpage = 2131230903;
		public static final int mingdao = 2131230847;
		public static final int mingdao_share_content = 2131230863;
		public static final int multi_share = 2131230793;
		public static final int neteasemicroblog = 2131230831;
		public static final int nickname = 2131230886;
		public static final int nofriend = 2131230932;
		public static final int nofrontshot = 2131230954;
		public static final int nopened = 2131230925;
		public static final int nophotoright = 2131230960;
		public static final int nostranger = 2131230938;
		public static final int opened = 2131230924;
		public static final int openphotoright = 2131230884;
		public static final int openright = 2131230926;
		public static final int openrightAndroid = 2131230927;
		public static final int ourteam = 2131230936;
		public static final int overlarge = 2131230983;
		public static final int overtime = 2131230873;
		public static final int phonepromise = 2131230871;
		public static final int phoneregistered = 2131230875;
		public static final int phonewrong = 2131230874;
		public static final int photofailed = 2131230968;
		public static final int photosaved = 2131230961;
		public static final int phototryagain = 2131230963;
		public static final int pinterest = 2131230839;
		public static final int pinterest_client_inavailable = 2131230810;
		public static final int pleasechoose = 2131230982;
		public static final int pleaseshare = 2131230986;
		public static final int pocket = 2131230853;
		public static final int printscreen = 2131230967;
		public static final int privacyitems = 2131230895;
		public static final int pull_to_refresh = 2131230799;
		public static final int qq = 2131230838;
		public static final int qq_client_inavailable = 2131230809;
		public static final int qzone = 2131230819;
		public static final int receivedphoto = 2131230966;
		public static final int refreshing = 2131230801;
		public static final int registered = 2131230890;
		public static final int registerpage = 2131230868;
		public static final int release_to_refresh = 2131230800;
		public static final int renren = 2131230825;
		/**
		 * resentstart and resentend are separate strings on adjacent ids (2131230878, 2131230879). One
		 * does not include the other.
		 */
		public static final int resentend = 2131230879;
		public static final int resentstart = 2131230878;
		public static final int resetcode = 2131230920;
		public static final int reseting = 2131230918;
		public static final int resetovertime = 2131230919;
		public static final int resultnone = 2131230931;
		public static final int searchfriend = 2131230923;
		public static final int searchnum = 2131230930;
		public static final int secondadvice = 2131230980;
		public static final int select_a_friend = 2131230803;
		public static final int select_one_plat_at_least = 2131230796;
		public static final int sendingcode = 2131230916;
		public static final int sendingphoto = 2131230933;
		public static final int sendphoto = 2131230958;
		/**
		 * sentcodestart, sentcodemid and sentcodend hold 2131230913, 2131230914 and 2131230915 in that
		 * order. That is not the name order they are listed in here.
		 */
		public static final int sentcodemid = 2131230914;
		public static final int sentcodend = 2131230915;
		public static final int sentcodestart = 2131230913;
		public static final int sentfailed = 2131230880;
		public static final int sentphoto = 2131230962;
		public static final int sentsuccess = 2131230917;
		public static final int serviceitems = 2131230941;
		public static final int shake2share = 2131230802;
		public static final int share = 2131230792;
		public static final int share_canceled = 2131230795;
		public static final int share_completed = 2131230794;
		public static final int share_failed = 2131230798;
		public static final int share_to = 2131230791;
		public static final int share_to_mingdao = 2131230864;
		public static final int share_to_qq = 2131230862;
		public static final int share_to_qzone = 2131230861;
		public static final int share_to_qzone_default = 2131230865;
		public static final int shareit = 2131230985;
		public static final int sharing = 2131230790;
		public static final int shieldsuccessfully = 2131230934;
		public static final int shortmessage = 2131230828;
		public static final int signout = 2131230950;
		public static final int similarto = 2131230971;
		public static final int simiscore = 2131230956;
		public static final int sinaweibo = 2131230817;
		public static final int smssdk_add_contact = 2131230785;
		public static final int smssdk_back = 2131230747;
		public static final int smssdk_cancel = 2131230753;
		public static final int smssdk_choice_invite_phones = 2131230781;
		public static final int smssdk_choose_country = 2131230765;
		public static final int smssdk_close_identify_page_dialog = 2131230783;
		public static final int smssdk_contacts_detail = 2131230779;
		public static final int smssdk_contacts_in_app = 2131230774;
		public static final int smssdk_contacts_out_app = 2131230775;
		public static final int smssdk_contacts_phones = 2131230780;
		public static final int smssdk_country = 2131230750;
		public static final int smssdk_country_not_support_currently = 2131230767;
		/**
		 * Both the desc and the detail sets cover 511 to 522 and 524, with no 523. A name built from a
		 * code, as in getIdentifier("smssdk_error_desc_" + code, "string", packageName), yields 0 for
		 * 523 or any code outside this list. getString(0) then throws Resources.NotFoundException.
		 */
		public static final int smssdk_error_desc_511 = 2131230721;
		public static final int smssdk_error_desc_512 = 2131230722;
		public static final int smssdk_error_desc_513 = 2131230723;
		public static final int smssdk_error_desc_514 = 2131230724;
		public static final int smssdk_error_desc_515 = 2131230725;
		public static final int smssdk_error_desc_516 = 2131230726;
		public static final int smssdk_error_desc_517 = 2131230727;
		public static final int smssdk_error_desc_518 = 2131230728;
		public static final int smssdk_error_desc_519 = 2131230729;
		public static final int smssdk_error_desc_520 = 2131230730;
		public static final int smssdk_error_desc_521 = 2131230731;
		public static final int smssdk_error_desc_522 = 2131230732;
		public static final int smssdk_error_desc_524 = 2131230733;
		/**
		 * server_busy takes the lowest string id, 2131230720, one below smssdk_error_desc_511.
		 */
		public static final int smssdk_error_desc_server_busy = 2131230720;
		/**
		 * Each detail id is its desc id plus 13, the number of codes: detail_511 = 2131230721 + 13 =
		 * 2131230734, and detail_524 = 2131230733 + 13 = 2131230746.
		 */
		public static final int smssdk_error_detail_511 = 2131230734;
		public static final int smssdk_error_detail_512 = 2131230735;
		public static final int smssdk_error_detail_513 = 2131230736;
		public static final int smssdk_error_detail_514 = 2131230737;
		public static final int smssdk_error_detail_515 = 2131230738;
		public static final int smssdk_error_detail_516 = 2131230739;
		public static final int smssdk_error_detail_517 = 2131230740;
		public static final int smssdk_error_detail_518 = 2131230741;
		public static final int smssdk_error_detail_519 = 2131230742;
		public static final int smssdk_error_detail_520 = 2131230743;
		public static final int smssdk_error_detail_521 = 2131230744;
		public static final int smssdk_error_detail_522 = 2131230745;
		public static final int smssdk_error_detail_524 = 2131230746;
		public static final int smssdk_get_phone_verifycode_today_frequentlly = 2131230787;
		public static final int smssdk_get_verifycode_frequentlly = 2131230786;
		public static final int smssdk_identify_code = 2131230762;
		public static final int smssdk_invite = 2131230776;
		public static final int smssdk_invite_content = 2131230782;
		public static final int smssdk_make_sure_country_mobile = 2131230749;
		public static final int smssdk_make_sure_mobile_detail = 2131230755;
		public static final int smssdk_make_sure_mobile_num = 2131230752;
		public static final int smssdk_network_error = 2131230766;
		public static final int smssdk_next = 2131230751;
		public static final int smssdk_not_invite = 2131230778;
		public static final int smssdk_ok = 2131230754;
		public static final int smssdk_receive_msg = 2131230763;
		public static final int smssdk_regist = 2131230748;
		public static final int smssdk_resend_identify_code = 2131230764;
		public static final int smssdk_search = 2131230768;
		public static final int smssdk_search_contact = 2131230769;
		public static final int smssdk_send_invitation = 2131230777;
		public static final int smssdk_send_mobile_detail = 2131230759;
		public static final int smssdk_submit = 2131230761;
		public static final int smssdk_unreceive_identify_code = 2131230760;
		public static final int smssdk_user_info_submited = 2131230773;
		public static final int smssdk_virificaition_code_sent = 2131230770;
		public static final int smssdk_virificaition_code_wrong = 2131230771;
		public static final int smssdk_wait = 2131230784;
		public static final int smssdk_write_identify_code = 2131230758;
		public static final int smssdk_write_mobile_phone = 2131230756;
		public static final int smssdk_write_right_mobile_phone = 2131230757;
		public static final int smssdk_your_ccount_is_verified = 2131230772;
		public static final int sohumicroblog = 2131230829;
		public static final int sohusuishenkan = 2131230830;
		public static final int standus = 2131230943;
		public static final int startshot = 2131230900;
		public static final int takeandshare = 2131230987;
		public static final int takeone = 2131230976;
		public static final int takephotoright = 2131230883;
		public static final int tencentweibo = 2131230818;
		public static final int toadvice = 2131230945;
		public static final int tolearnstart = 2131230973;
		public static final int tosendphoto = 2131230955;
		public static final int toupdate = 2131230949;
		public static final int toupload = 2131230891;
		public static final int tumblr = 2131230841;
		public static final int twitter = 2131230824;
		public static final int unadded = 2131230929;
		public static final int unimport = 2131230897;
		public static final int unknown = 2131230937;
		public static final int uploadone = 2131230977;
		public static final int use_login_button = 2131230866;
		public static final int verifiedwrong = 2131230881;
		public static final int verifycode = 2131230877;
		public static final int verifyphone = 2131230870;
		public static final int vkontakte = 2131230843;
		public static final int vnum = 2131230952;
		public static final int website = 2131230805;
		public static final int wechat = 2131230820;
		public static final int wechat_client_inavailable = 2131230807;
		public static final int wechatfavorite = 2131230822;
		public static final int wechatmoments = 2131230821;
		public static final int weibo_oauth_regiseter = 2131230804;
		public static final int weibo_upload_content = 2131230806;
		public static final int wepromise = 2131230894;
		public static final int whatsapp = 2131230852;
		public static final int whatsapp_client_inavailable = 2131230816;
		public static final int writecode = 2131230887;
		public static final int writephone = 2131230869;
		public static final int yixin = 2131230845;
		public static final int yixin_client_inavailable = 2131230812;
		public static final int yixinmoments = 2131230846;
		public static final int youbeat = 2131230957;
		public static final int youdao = 2131230833;
		public static final int confirm_without_avatar = 2131230993;
		public static final int invalid_nickname = 2131230994;
		public static final int invalid_password = 2131230995;
		public static final int register_success = 2131230996;
		public static final int nickname_unallowed_chars = 2131230997;
		public static final int import_guide_agreement = 2131230998;
		public static final int title_fig_protocol = 2131230999;
		public static final int user_agreement = 2131231000;
		public static final int register_error_phone = 2131231001;
		public static final int register_error_password = 2131231002;
		public static final int forgot_progress_mobile_check = 2131231003;
		public static final int forgot_toast_account_not_existed = 2131231004;
		public static final int regist_get_phone_code = 2131231005;
		public static final int contact_fig_no_fig = 2131231006;
		public static final int contact_friend_hint = 2131231007;
		public static final int not_matched_result = 2131231008;
		public static final int version = 2131231009;
		public static final int link_terms = 2131231010;
		public static final int link_feedback = 2131231011;
		public static final int link_about = 2131231012;
		public static final int main_tab_camera = 2131231013;
		public static final int main_tab_friends = 2131231014;
		public static final int newversion = 2131231015;
		public static final int nexttime = 2131231016;
		public static final int change_face_male = 2131231017;
		public static final int change_face_female = 2131231018;
		public static final int change_face_baozou = 2131231019;
		public static final int change_face_tip = 2131231020;
		public static final int camera_face_mimic = 2131231021;
		public static final int camera_change_face = 2131231022;
		public static final int camera_cancel = 2131231023;
		public static final int camera_back = 2131231024;
		public static final int camera_send = 2131231025;
		public static final int camera_hint = 2131231026;
		public static final int preview_tip1_title = 2131231027;
		public static final int preview_tip1_subtitle = 2131231028;
		public static final int face_result_sim = 2131231029;
		public static final int face_result_beat = 2131231030;
		public static final int face_result_photo = 2131231031;
	}

	/**
	 * Style and theme ids. setTheme must run before setContentView, or views already inflated keep the
	 * old theme.
	 */
	public static final class style {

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

	/**
	 * Each int[] is sorted by ascending attr id, as obtainStyledAttributes requires. Each _name
	 * constant is a slot in that array, not an attr id. Recycle the TypedArray after reading it.
	 */
	public static final class styleable {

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
}
