/*
 * Thin wrappers: isEmpty defers to CollectionUtil and join to Android's TextUtils.join, which
 * takes the separator first.
 */
package fm.huisheng.fig.common.util;

import android.text.TextUtils;

import java.util.List;

public class ListUtils {
	public static boolean isEmpty(List<?> list) {
		return CollectionUtil.isEmpty(list);
	}

	// 用分隔符连接，如 ["1","2"] 与 "," 得 "1,2"
	public static String join(List<String> list, String separator) {
		return TextUtils.join(separator, list);
	}
}
