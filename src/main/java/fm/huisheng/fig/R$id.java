package fm.huisheng.fig;

/**
 * View ids. Each field name equals an android:id name in a layout, so renaming a field means
 * renaming it in the XML too. That includes misspellings such as albumArrawView,
 * referesh_my_friend and search_edit_tex. findViewById returns null when the current hierarchy has
 * no view with the id. When several views share an id, it returns the first match found
 * depth-first.
 */
public final class R$id {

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
}
