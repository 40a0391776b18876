/*
 * Hashes a non-blank string's UTF-8 bytes with MessageDigest and returns the digest as lowercase
 * hex; md5 is the only public entry point.
 */
package fm.huisheng.fig.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具类
 */
public class DigestUtil {
  
    /**
     * MD5 加密
     * @param content  要加密的字符串
     * @return  加密后的字符串
     */
    public static String md5(String content) {
        return digest(content, "md5");
    }
  
    /**
     * Null or whitespace-only content throws IllegalArgumentException. A blank mode falls back to
     * "md5". If the algorithm or encoding is unavailable, the stack trace is printed and null is
     * returned.
     */
    private static String digest(String content, String mode) {
        if (content == null || "".equals(content.trim())) {
            throw new IllegalArgumentException("请输入要加密的内容");
        }
        if (mode == null || "".equals(mode.trim())) {
            mode = "md5";
        }
        String cipherText = null;
        try {
            MessageDigest md = MessageDigest.getInstance(mode);
            md.update(content.getBytes("UTF8"));
            byte[] digestData = md.digest();
            cipherText = toHex(digestData);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return cipherText;
    }
  
    private static String toHex(byte b[]) {
        int l = b.length;
        int i = 0;
        StringBuffer sb = new StringBuffer();
        while (i < l) {
            // Adding 0x100 forces three hex digits, and substring(1,3) keeps the last two. The
            // byte 0x0A becomes "10a", then "0a". Masking with 0xFF first turns -1 into 255,
            // giving "1ff", then "ff".
            sb.append(Integer.toHexString(0x0100 + (b[i] & 0x00FF)).substring(1, 3));
            i++;
        }
        return sb.toString();
    }
  
}
