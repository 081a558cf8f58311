/*
 * Turns a string into its MD5 hex digest, a fixed 32-character fingerprint of the text.
 */
package cn.com.galvevio.ent.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5编码
 */
public class MD5 {

	/**
	 * Returns the MD5 of the UTF-8 bytes of str as 32 lower-case hex digits.
	 */
	public static String EncoderByMD5(String str) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				// OR-ing in 0x100 forces three hex digits, so substring(1) keeps two including any
				// leading zero: byte 0x0a gives "10a", then "0a".
				sb.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Java platforms must provide MD5 and UTF-8, so these catch blocks only turn checked
			// exceptions into unchecked ones.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
