/*
 * Returns the MD5 of a string as 32 lowercase hex characters, or an empty string if the MD5
 * algorithm is unavailable.
 */
package fm.huisheng.fig.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

/**
 * MD5 摘要工具类
 */
public class Md5Util {
  /**
   * 将一个字符串转换为md5，并且转换成16进制
   * @param message 原文
   * @return 16进制摘要，失败时为空字符串
   */
  public static String md5Hex(String message) {
    String digest = "";
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      // Uses the platform default charset, so for non-ASCII text it can hash different bytes than
      // DigestUtil's UTF-8 path. A null message throws here.
      byte[] bytes = message.getBytes();
      md.update(bytes, 0, bytes.length);
      byte[] md5Bytes = md.digest();

      Formatter formatter = new Formatter();
      // 16 is the MD5 digest length in bytes. "%02x" prints each byte as two unsigned digits, e.g.
      // -1 as "ff" and 5 as "05".
      for (int i = 0;i < 16;i++) {
        formatter.format("%02x",md5Bytes[i]);
      }
      digest = formatter.toString();
      formatter.close();

    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return digest;
  }
}
