/*
 * Pairs an image url with its decoded bitmap for CacheManager.addImgToCache, which drops pairs
 * whose bitmap is null.
 */
package cn.com.galvevio.ent.cache;

import android.graphics.Bitmap;

/**
 * 内存中缓存的一张图片和它的地址
 */
public class ImgCacheData {
	public String url;
	public Bitmap bitmap;

	public ImgCacheData(String url, Bitmap bitmap) {
		this.url = url;
		this.bitmap = bitmap;
	}
}
