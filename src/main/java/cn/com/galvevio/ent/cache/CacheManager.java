/*
 * Two-level cache of reply text keyed by url, plus an in-memory bitmap cache. getCachedData checks
 * the static map under its lock, then the data file, and reparses the text with the caller's
 * adapter; addUIDataToCache fills both levels. Memory entries age by the time stored beside them
 * and files by lastModified, both measured against DATA_EXPIRE_TIME.
 */
package cn.com.galvevio.ent.cache;

import android.content.Context;
import android.graphics.Bitmap;

import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.business.UIDataAdapter;
import cn.com.galvevio.ent.util.FileUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 缓存管理. Server replies are kept by url, in memory and in a local file, for DATA_EXPIRE_TIME;
 * a hit is parsed again with the caller's adapter. Bitmaps are kept in memory until
 * cleanImageCache, their files (LocalCacheManager) for IMG_EXPIRE_TIME.
 */
public class CacheManager {
	/** 数据缓存有效期: 30分钟 */
	public static final long DATA_EXPIRE_TIME = 30 * 60 * 1000L;
	/** 图片缓存有效期: 3天 */
	public static final long IMG_EXPIRE_TIME = 3 * 24 * 3600 * 1000L;
	private static final int MAX_IMG_COUNT = 40;

	private static final Map<String, String> dataCache = new HashMap<String, String>();
	private static final Map<String, Long> dataTimes = new HashMap<String, Long>();
	/**
	 * Access order (true) moves an entry to the end on each get, and removeEldestEntry drops the
	 * least recently used entry right after a put. So the 41st distinct url evicts the one
	 * untouched longest, keeping at most MAX_IMG_COUNT bitmaps.
	 */
	private static final Map<String, Bitmap> imgCache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
			return size() > MAX_IMG_COUNT;
		}
	};

	/**
	 * 返回url缓存的数据; null when nothing unexpired is cached for it.
	 */
	public static UIData getCachedData(Context context, String url, UIDataAdapter adapter) {
		String origString = null;
		long now = System.currentTimeMillis();
		synchronized (dataCache) {
			Long time = dataTimes.get(url);
			// An expired entry is not removed here; it stays in both maps until the same url is
			// cached again.
			if (time != null && now - time < DATA_EXPIRE_TIME) {
				origString = dataCache.get(url);
			}
		}
		if (origString == null) {
			File file = new LocalCacheManager(context).getDataFile(url);
			// Also reached on a memory miss, so after a restart, replies written less than 30
			// minutes ago are still served from disk.
			if (file.exists() && now - file.lastModified() < DATA_EXPIRE_TIME) {
				byte[] data = FileUtil.readData4LocalFile(file.getPath());
				if (data != null) {
					try {
						origString = new String(data, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						origString = null;
					}
				}
			}
		}
		if (origString == null) {
			return null;
		}
		UIData uiData = adapter.parseRawDataToUIData(origString);
		// An unparsable or empty reply counts as a miss, so callers get null just as with nothing
		// cached.
		if (uiData == null || uiData.getDataSet() == null) {
			return null;
		}
		return uiData;
	}

	/**
	 * 把数据加入缓存; data without its original string is not cached.
	 */
	public static void addUIDataToCache(Context context, String url, UIData uiData) {
		if (uiData == null || uiData.getOrigString() == null) {
			return;
		}
		synchronized (dataCache) {
			dataCache.put(url, uiData.getOrigString());
			// The timestamp is taken here, so caching a url again restarts its 30-minute window.
			dataTimes.put(url, System.currentTimeMillis());
		}
		try {
			File file = new LocalCacheManager(context).getDataFile(url);
			// Written outside the lock, and the write's boolean result is ignored, so a failed
			// write only loses the disk copy.
			FileUtil.writeData2LocalFile(uiData.getOrigString().getBytes("UTF-8"), file.getPath());
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always there
		}
	}

	public static Bitmap getBitmapByUrl(String url) {
		synchronized (imgCache) {
			return imgCache.get(url);
		}
	}

	public static void addImgToCache(ImgCacheData imgCacheData) {
		if (imgCacheData.bitmap == null) {
			return;
		}
		synchronized (imgCache) {
			imgCache.put(imgCacheData.url, imgCacheData.bitmap);
		}
	}

	/**
	 * 清除内存中的图片缓存
	 */
	public static void cleanImageCache() {
		synchronized (imgCache) {
			imgCache.clear();
		}
	}

	/**
	 * 删除过期的本地缓存文件
	 */
	public static void deleteAllExpiredLocalCacheFiles(Context context) {
		new LocalCacheManager(context).deleteExpiredFiles(DATA_EXPIRE_TIME, IMG_EXPIRE_TIME);
	}
}
