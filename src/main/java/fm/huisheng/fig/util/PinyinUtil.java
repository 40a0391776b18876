/*
 * Converts a string to pinyin with no separator and no tone marks, rethrowing the library's
 * checked PinyinException as an unchecked IllegalArgumentException.
 */
package fm.huisheng.fig.util;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

public class PinyinUtil {
	public static String toPinyin(String str) {
		try {
			return PinyinHelper.convertToPinyinString(str, "", PinyinFormat.WITHOUT_TONE);
		} catch (PinyinException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
