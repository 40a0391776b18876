package fm.huisheng.fig;

/**
 * String ids for getString, setText and Toast.makeText. The 273 ids fill 2131230720 to 2131230992
 * without gaps, listed by name. The text behind an id follows the device locale; the id stays the
 * same. TextView.setText(int) treats its argument as one of these ids, so a number meant as text
 * must go through String.valueOf first, or the call throws Resources.NotFoundException.
 */
public final class R$string {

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
}
