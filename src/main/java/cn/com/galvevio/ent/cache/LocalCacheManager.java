/*
 * Maps urls to files and reads or writes them through FileUtil. Each path is recomputed on every
 * call from the url's MD5, so one url always lands on one file and no index is kept. Directories
 * are created when first asked for. CacheManager uses the package-private data-file and expiry
 * methods.
 */
package cn.com.galvevio.ent.cache;

import android.content.Context;
import android.graphics.Bitmap;

import cn.com.galvevio.ent.util.EntUtils;
import cn.com.galvevio.ent.util.FileUtil;

import java.io.File;

/**
 * 本地文件缓存. Files are named by the MD5 of their url: images (and their square crops) under
 * img/, server replies under data/, in the external cache directory when the SD card is ready,
 * else in the internal one. Saved pictures go to sinaent/download on the SD card.
 */
public class LocalCacheManager {
	private static final String IMG_DIR = "img";
	private static final String DATA_DIR = "data";
	private static final String DOWNLOAD_DIR = "sinaent" + File.separator + "download";
	private static final String CUTTED_SUFFIX = "_cut";

	private Context context;

	public LocalCacheManager(Context context) {
		this.context = context;
	}

	public boolean isSDReady() {
		return EntUtils.SDCardCanUse();
	}

	/**
	 * Falls back to internal storage both when the card is not ready and when getExternalCacheDir
	 * returns null. If the card state differs between runs, files written under the other root are
	 * not found.
	 */
	private File getCacheRoot() {
		File root = null;
		if (isSDReady()) {
			root = context.getExternalCacheDir();
		}
		if (root == null) {
			root = context.getCacheDir();
		}
		return root;
	}

	File getCacheDir(String name) {
		File dir = new File(getCacheRoot(), name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	private File getImgFile(String url) {
		return new File(getCacheDir(IMG_DIR), EntUtils.getMD5String(url));
	}

	File getDataFile(String url) {
		return new File(getCacheDir(DATA_DIR), EntUtils.getMD5String(url));
	}

	public Bitmap getImgFromLocalCache(String url) {
		File file = getImgFile(url);
		// Returns null when nothing is cached for the url.
		return file.exists() ? FileUtil.readData4LocalFile2Bitmap(file.getPath()) : null;
	}

	public Bitmap getSmallImgFromLocalCache(String url) {
		File file = getImgFile(url);
		return file.exists() ? FileUtil.readData4LocalFile2SmallBitmap(file.getPath()) : null;
	}

	public boolean addImgToLocalCache(String url, byte[] img) {
		return FileUtil.writeData2LocalFile(img, getImgFile(url).getPath());
	}

	public boolean isLocalCacheExists(String url) {
		return getImgFile(url).exists();
	}

	/**
	 * 返回缓存的图片文件，没有缓存时返回null
	 */
	public File getPicFileByUrl(String url) {
		File file = getImgFile(url);
		return file.exists() ? file : null;
	}

	public String getCuttedImgLocalPath(String url) {
		// The crop sits beside the original in img/ as "<md5>_cut", so deleteExpiredFiles ages it
		// along with the images.
		return getImgFile(url).getPath() + CUTTED_SUFFIX;
	}

	public boolean isLocalCuttedImgExists(String url) {
		return new File(getCuttedImgLocalPath(url)).exists();
	}

	public Bitmap getLocalCuttedImgBitmap(String url) {
		// No existence check here, unlike getImgFromLocalCache; isLocalCuttedImgExists is the
		// separate check.
		return FileUtil.readData4LocalFile2Bitmap(getCuttedImgLocalPath(url));
	}

	public String getDownloadPicPath(String url) {
		// The name always ends in .jpg whatever the image format, and EntUtils resolves the
		// relative path on the SD card.
		return EntUtils.getAbsPathByRelpath(DOWNLOAD_DIR + File.separator
				+ EntUtils.getMD5String(url) + ".jpg");
	}

	public boolean isFileExistsInDownloadDir(String url) {
		return new File(getDownloadPicPath(url)).exists();
	}

	/**
	 * Copies the cached picture into the download directory; false when it is not cached yet or
	 * the copy fails.
	 */
	public boolean copyPicFromCacheToDownloadDir(String url) {
		File file = getPicFileByUrl(url);
		if (file == null) {
			return false;
		}
		File target = new File(getDownloadPicPath(url));
		// The download directory may not exist yet; the mkdirs result is ignored, and the write's
		// result decides the return value.
		target.getParentFile().mkdirs();
		return FileUtil.writeData2LocalFile(FileUtil.readData4LocalFile(file.getPath()), target.getPath());
	}

	/**
	 * Deletes the cached files under dirName last written before the given time.
	 */
	void deleteFilesOlderThan(String dirName, long time) {
		File[] files = getCacheDir(dirName).listFiles();
		// listFiles returns null when the directory cannot be listed, which is treated as nothing
		// to delete.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.lastModified() < time) {
				file.delete();
			}
		}
	}

	void deleteExpiredFiles(long dataExpireTime, long imgExpireTime) {
		long now = System.currentTimeMillis();
		// Example: with DATA_EXPIRE_TIME of 30 minutes, a data file last written 31 minutes ago is
		// deleted and one written 29 minutes ago is kept. Images use their own, longer window.
		deleteFilesOlderThan(DATA_DIR, now - dataExpireTime);
		deleteFilesOlderThan(IMG_DIR, now - imgExpireTime);
	}
}
