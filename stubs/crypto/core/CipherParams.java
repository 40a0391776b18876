// Stand-in for crypto.core.CipherParams (no served package). Despite the name it is the output
// format of TextCipher's Chinese-to-pinyin conversion: DEFAULT is plain pinyin without tones, which
// is what the app's name sort wants.
package crypto.core;

import com.github.stuxuhai.jpinyin.PinyinFormat;

public enum CipherParams {
	DEFAULT(PinyinFormat.WITHOUT_TONE);

	final PinyinFormat format;

	CipherParams(PinyinFormat format) {
		this.format = format;
	}
}
