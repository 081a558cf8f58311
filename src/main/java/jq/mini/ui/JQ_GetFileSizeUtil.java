/*
 * Adds up the bytes of one file or of every file in a directory tree, and separately turns a byte
 * count into a short text with a unit; the long from the first is what the second formats.
 */
package jq.mini.ui;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Measures a file or a whole directory tree and formats a byte count as B, KB, MB or GB.
 */
public class JQ_GetFileSizeUtil {

	/**
	 * Made on the first call of getInstance and kept for the life of the process.
	 */
	private static JQ_GetFileSizeUtil instance;

	public static JQ_GetFileSizeUtil getInstance() {
		if (instance == null) {
			instance = new JQ_GetFileSizeUtil();
		}
		return instance;
	}

	/**
	 * The sum of the sizes of all files under f, or the size of f itself when it is a file.
	 */
	public long getFileSize(File f) throws Exception {
		long size = 0;
		if (f.isDirectory()) {
			File[] list = f.listFiles();
			// listFiles gives null when the directory cannot be read, and such a directory then
			// counts as zero bytes.
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					size = size + getFileSize(list[i]);
				}
			}
		} else if (f.exists()) {
			size = f.length();
		}
		return size;
	}

	/**
	 * Two decimals, no leading zero, e.g. 1536 gives "1.50KB" and 0 gives ".00B".
	 */
	public String FormetFileSize(long fileS) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString;
		// Each unit starts where the one below reaches 1024, e.g. 5242880 is not under 1048576, so
		// it is divided by 1048576 and gives "5.00MB".
		if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "KB";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "GB";
		}
		return fileSizeString;
	}
}
