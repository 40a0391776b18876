package fm.huisheng.fig;

/**
 * Intent extra 的键名
 */
public class IntentKeys {
	// ChooseCountryActivity 返回的国家区号
	public static final String COUNTRY_CODE = "country_code";
	// 交给 PhotoEditActivity 编辑的图片路径
	public static final String PHOTO_PATH = "photo_path";
	// PhotoEditActivity 返回的裁剪后头像路径
	public static final String AVATAR_PATH = "avatar_path";
}
