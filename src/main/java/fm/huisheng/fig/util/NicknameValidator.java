/*
 * Checks a user-entered nickname and returns an error message for the first rule it breaks, or
 * null when it passes. Spaces are removed before every check, so the rules apply to the nickname
 * without spaces.
 */
package fm.huisheng.fig.util;

import android.content.Context;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;

import org.apache.commons.lang3.StringUtils;

public class NicknameValidator{
	// 昵称中不允许出现的字符
	public static final String ILLEGAL_CHARS = "<>,/?'\";[]{}\\|~@#$%^&*():+=\uff1f\u300a\u300b\uff1a\uff1b\u201c\u2018\u201d\u2019\u3001\uff5c\uff5d\uff5b\uff3b\uff3d\uff0b\uff1d\u2014\u2014\uff0d\uff09\uff08\uff0a&\u2026\u2026\uff05\u00a5\uff03@\uff01\uff0c\u3002";

	public static String validateNickname(String nickname) {
		Context context = MyApplication.getInstance();
		
		String ret = null;
		// 去除空格
		nickname = nickname.replaceAll(" ", "");
		// Length is tested first, on the count of UTF-16 chars after removing spaces, so "a b"
		// becomes "ab" and passes with 2.
		if (nickname.length() > 20)
			ret = "昵称不能超过20位";
		else if (StringUtils.isBlank(nickname)) {
			ret = "昵称不能为空";
		} else if (StringUtils.contains(nickname, "示例团队"))
			ret = context.getString(R.string.nickname_unallowed_chars);
		else if (!StringUtils.containsNone(nickname, ILLEGAL_CHARS))
			ret = context.getString(R.string.nickname_unallowed_chars);
		return ret;
	}
}
