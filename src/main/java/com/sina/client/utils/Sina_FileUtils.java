/*
 * Whole-file helpers. The write and the two reads work on plain paths, and all reads go through
 * readAll, which collects a stream into one byte array. The reads close their stream in finally
 * and give null on any failure.
 */
package com.sina.client.utils;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Reads and writes whole files on the sdcard paths of Sina_PathUtils and reads text assets.
 * Reads give null when the file cannot be read; a failed write is only printed.
 */
public class Sina_FileUtils {

	/**
	 * Creates dir when it is missing, then writes b to path, replacing any old file.
	 */
	public static void writeToSdcard(String dir, String path, byte[] b) {
		FileOutputStream out = null;
		try {
			File folder = new File(dir);
			// Creates any missing parent folders. Its result is not checked, so a failure only
			// shows up when the file is opened.
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// Opening with FileOutputStream truncates an existing file, so b replaces the old
			// content.
			out = new FileOutputStream(new File(path));
			out.write(b);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed even when the write fails, and errors from close are dropped.
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static byte[] readFromSdcardToByte(String path) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(new File(path));
			// An empty file gives a zero-length array, not null. Only an exception gives null.
			return readAll(in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static String readFromSdcard(String path) {
		byte[] b = readFromSdcardToByte(path);
		if (b == null) {
			return null;
		}
		try {
			// The bytes are decoded as UTF-8, the same encoding Sina_Mode_Cache uses when it
			// writes.
			return new String(b, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	public static String readFromAssert(AssetManager manager, String name) {
		InputStream in = null;
		try {
			in = manager.open(name);
			// A missing asset makes open throw, so the result is null.
			return new String(readAll(in), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads at most 4096 bytes per call, for example a 10000-byte file takes reads of 4096,
		// 4096 and 1808 before -1 ends the loop.
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}
}
