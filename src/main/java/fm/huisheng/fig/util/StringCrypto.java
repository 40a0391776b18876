package fm.huisheng.fig.util;

import crypto.core.CipherParams;
import crypto.core.TextCipher;

public class StringCrypto {
	public static String encrypt(String str) {
		return TextCipher.encrypt(str, "", CipherParams.DEFAULT);
	}
}
