/*
 * Keeps a cache of answers keyed by request url. fileName maps a url to a hex MD5 name, and
 * hasCache, readChahe and writeChahe all join that name to the cache path, so the same url always
 * reaches the same file.
 */
package com.sina.client.utils;

import java.io.File;
import java.security.MessageDigest;

/**
 * Offline copies of server answers, one file per request URL under Sina_PathUtils.getCachePath,
 * named by the MD5 of the URL.
 */
public class Sina_Mode_Cache {

	private static String fileName(String url) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Each of the 16 digest bytes becomes two lowercase hex digits, giving a
				// 32-character name. The & 0xff stops negative bytes from printing as long
				// sign-extended values.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// If MD5 or UTF-8 were unavailable, the url's hashCode is used as the name, which can
			// start with a minus sign.
			return String.valueOf(url.hashCode());
		}
	}

	public static boolean hasCache(String url) {
		return new File(Sina_PathUtils.getCachePath(fileName(url))).exists();
	}

	public static String readChahe(String url) {
		// Gives null when there is no cached file or it cannot be read.
		return Sina_FileUtils.readFromSdcard(Sina_PathUtils.getCachePath(fileName(url)));
	}

	public static void writeChahe(String url, String body) {
		try {
			// Passes the cache folder first, so it is created when missing, then the file path for
			// this url. A null body throws and is only printed.
			Sina_FileUtils.writeToSdcard(Sina_PathUtils.getCachePath(), Sina_PathUtils.getCachePath(fileName(url)), body.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
