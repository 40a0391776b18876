// Stand-in for crypto.core.TextCipher (no served package). Despite the name the app uses it as the
// pinyin sort key of names ("Transfer ChineseInputStr to PinyinStr"): encrypt hands on to jpinyin's
// PinyinHelper.convertToPinyinString; characters that are not Chinese pass through unchanged.
package crypto.core;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;

public class TextCipher {

	public static String encrypt(String str, String separator, CipherParams params) {
		try {
			return PinyinHelper.convertToPinyinString(str, separator, params.format);
		} catch (PinyinException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
