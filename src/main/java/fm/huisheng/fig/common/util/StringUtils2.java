/*
 * Static helpers that delegate to Commons Lang StringUtils; isEmpty wants length zero, while
 * isBlank also accepts text made only of whitespace.
 */
package fm.huisheng.fig.common.util;

import fm.huisheng.fig.util.NicknameValidator;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具类，null 均视为空
 */
public class StringUtils2 {
	public static boolean isEmpty(CharSequence s) {
		return StringUtils.isEmpty(s);
	}

	public static boolean isBlank(CharSequence s) {
		return StringUtils.isBlank(s);
	}

	public static boolean isEqual(String a, String b) {
		return StringUtils.equals(a, b);
	}

	// 两者相同（null 视同空串）时为真，如 ("", null) 为真，("", "138...") 为假
	public static boolean isEmptyOrSame(String a, String b) {
		// defaultString turns null into "", so two nulls also count as the same here.
		return StringUtils.defaultString(a).equals(StringUtils.defaultString(b));
	}

	// 是否含有昵称中不允许的字符
	public static boolean containsIllegalChars(String s) {
		// containsNone returns true for a null string, so null never counts as holding illegal
		// characters.
		return !StringUtils.containsNone(s, NicknameValidator.ILLEGAL_CHARS);
	}
}
