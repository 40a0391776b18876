/*
 * Chooses one of two precompiled patterns by country code and requires the whole number to match
 * it.
 */
package fm.huisheng.fig.common.util;

import java.util.regex.Pattern;

/**
 * 手机号码校验（号码不含国家区号）
 */
public class PhoneValidator {
	// 中国大陆手机号：1 开头的 11 位数字
	private static final Pattern CHINA_MOBILE = Pattern.compile("1\\d{10}");
	// 其他国家和地区：5 到 15 位数字
	private static final Pattern OTHER_MOBILE = Pattern.compile("\\d{5,15}");

	public static boolean isValidPhone(int countryCode, String phone) {
		if (phone == null)
			return false;
		// Only code 86 selects the mainland pattern, so "12345" passes for any other code but
		// fails for 86.
		Pattern pattern = countryCode == 86 ? CHINA_MOBILE : OTHER_MOBILE;
		// matches() must cover the entire string, so spaces, a "+" or a leading country code make
		// it fail.
		return pattern.matcher(phone).matches();
	}

	// 未指明区号时按中国大陆 (+86) 校验
	public static boolean isValidPhone(String phone) {
		return isValidPhone(86, phone);
	}

	public static boolean isValid(int countryCode, String phone) {
		return isValidPhone(countryCode, phone);
	}
}
