package fm.huisheng.fig;

/**
 * Layout ids for setContentView and LayoutInflater.inflate. The 59 ids run in name order without
 * gaps, from 2130903040 for activity_add_friend_init1 to 2130903098 for webview. Inflating with a
 * null parent drops the root's layout_ attributes; pass the parent with attachToRoot false to keep
 * them.
 */
public final class R$layout {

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
}
