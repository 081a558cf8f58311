/*
 * Computes the MD5 hex digest of a string in the same form as MD5.EncoderByMD5, but leaves
 * NoSuchAlgorithmException for the caller to handle.
 */
package cn.com.galvevio.ent.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * The MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits.
     */
    public static String md5(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // Charset.forName avoids the checked UnsupportedEncodingException that getBytes(String)
        // would declare.
        byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The 0x100 bit keeps the leading zero: byte 0x05 becomes "105", then "05".
            sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
        }
        return sb.toString();
    }
}
