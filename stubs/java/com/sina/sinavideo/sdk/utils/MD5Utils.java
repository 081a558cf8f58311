/*
 * Stand-in for the video SDK's MD5Utils (com.sina.sinavideo, not in the tree): MD5 of a file.
 */
package com.sina.sinavideo.sdk.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5Utils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * The MD5 of the file at path in lower-case hex, or null when it cannot be read.
     */
    public static String md5sum(String path) {
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int n;
            while ((n = is.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            return toHexString(md.digest());
        } catch (Exception e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
        }
        return sb.toString();
    }
}
