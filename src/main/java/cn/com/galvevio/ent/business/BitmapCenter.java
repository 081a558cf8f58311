/*
 * Resolves a bitmap for a URL through three tiers: CacheManager's memory cache, then
 * LocalCacheManager's disk cache, then a download with HttpImgAsyncTask. Disk hits are stored into
 * memory, except in getSmallImageBitmapWithoutCache. The add methods write downloaded bytes to
 * disk and a decoded, cut or thumbnail bitmap to memory, all keyed by the same URL. Getters return
 * null when a download was started or nothing was found, and then the image comes through the
 * HttpRequestCallback.
 */
package cn.com.galvevio.ent.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.cache.ImgCacheData;
import cn.com.galvevio.ent.cache.LocalCacheManager;
import cn.com.galvevio.ent.net.HttpImgAsyncTask;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.net.HttpSetting;
import cn.com.galvevio.ent.util.ImageUtil;

public class BitmapCenter {
	
	/**
	 * On a memory or disk hit the view is set at once; on a full miss the view is left unchanged,
	 * and a download starts only when request is non-null.
	 */
	public static void setImageBitmap(Context context, ImageView iv, String url, HttpRequestCallback request){
		Bitmap bmp = null;
		//从内存中读取图片
		bmp = CacheManager.getBitmapByUrl(url);
		if(bmp != null){
			iv.setImageBitmap(bmp);
		}else{
			LocalCacheManager localCacheManager = new LocalCacheManager(context);
			//从本地读取图片
			bmp = localCacheManager.getImgFromLocalCache(url);
			if(bmp != null){
				iv.setImageBitmap(bmp);
				addBitampToMemoryCache(bmp, url);
			}else{
				//从网络下载图片
				if(request != null){
					HttpSetting setting = new HttpSetting();
					setting.setUrl(url);
					setting.setCallback(request);
					new HttpImgAsyncTask(context, setting).execute();
				}
					
			}
		}
	}
	
	/**
	 * The small disk image is stored in memory under the plain URL, so small and full versions
	 * share one memory key and later memory lookups return whichever was cached first.
	 */
	public static void setSmallImageBitmap(Context context, ImageView iv, String url, HttpRequestCallback request){
		Bitmap bmp = null;
		//从内存中读取图片
		bmp = CacheManager.getBitmapByUrl(url);
		if(bmp != null){
			iv.setImageBitmap(bmp);
		}else{
			LocalCacheManager localCacheManager = new LocalCacheManager(context);
			//从本地读取图片
			bmp = localCacheManager.getSmallImgFromLocalCache(url);
			if(bmp != null){
				iv.setImageBitmap(bmp);
				addBitampToMemoryCache(bmp, url);
			}else{
				//从网络下载图片
				if(request != null){
					HttpSetting setting = new HttpSetting();
					setting.setUrl(url);
					setting.setCallback(request);
					new HttpImgAsyncTask(context, setting).execute();
				}
					
			}
		}
	}
	
	/**
	 * Returns null after a full miss, whether or not a download was started, so callers must rely
	 * on the callback.
	 */
	public static Bitmap getImageBitmap(Context context, String url, HttpRequestCallback request){
		Bitmap bmp = null;
		 //从内存中读取图片
		bmp = CacheManager.getBitmapByUrl(url);
		if(bmp == null){
			LocalCacheManager localCacheManager = new LocalCacheManager(context);
			//从本地读取图片
			bmp = localCacheManager.getImgFromLocalCache(url);
			if(bmp != null){
				addBitampToMemoryCache(bmp, url);
			}else{
				//从网络下载图片
				if(request != null){
					HttpSetting setting = new HttpSetting();
					setting.setUrl(url);
					setting.setCallback(request);
					new HttpImgAsyncTask(context, setting).execute();
				}
					
			}
		}
		return bmp;
	}
	/**
	 * 添加图片到缓存
	 */
	public static void addBitmapToCache(Context context, byte[] img, String url){
		//图片缓存至本地
		addBitmapToLocalCache(context, img, url);

		//图片缓存至内存
		try{
			// Bytes were written to disk first, so the disk copy exists even if decoding fails;
			// any Throwable here, including an out-of-memory error, is logged and swallowed.
			Bitmap bmp = BitmapFactory.decodeByteArray(img, 0, img.length);
			addBitampToMemoryCache(bmp, url);
		}
		catch(Throwable e){
			Log.e("error", "addBitmapToCache error");
		}
	}
	
	/**
	 * 添加图片到内存缓存
	 */
	public static void addBitampToMemoryCache(Bitmap bmp, String url){
		// The URL is the memory-cache key that CacheManager.getBitmapByUrl looks up.
		ImgCacheData imgCacheData =new ImgCacheData(url,bmp);
		CacheManager.addImgToCache(imgCacheData);
	}
	
	/**
	 * 添加图片到本地缓存
	 */
	public static void addBitmapToLocalCache(Context context, byte[] img, String imgUrl){
		LocalCacheManager lcm = new LocalCacheManager(context);
		lcm.addImgToLocalCache(imgUrl, img);
	}
	
	
	//获取已经裁剪过后的Bitmap
	public static Bitmap getCuttedImageBitmap(Context context,String url, HttpRequestCallback request){
		// A memory hit returns whatever bitmap is stored under the URL, which may be one that
		// another path did not cut.
		Bitmap orig = null;
		Bitmap bmpwh =null;
		orig=CacheManager.getBitmapByUrl(url);
		if(orig!=null){
			bmpwh=orig;
		}
		else{
			Log.i("get cutted img","img  null");
			LocalCacheManager localCacheManager = new LocalCacheManager(context);
			boolean isExists = localCacheManager.isLocalCacheExists(url);
			if(isExists){
				// The cut bitmap is built again from the disk copy on each memory miss, then kept
				// in memory so later calls skip that work.
				bmpwh=ImageUtil.getCuttedImageBitamp(context, url);
				addBitampToMemoryCache(bmpwh, url);
			}
			else{
				if(request!=null){//从网络下载图片
					HttpSetting setting = new HttpSetting();
					setting.setUrl(url);
					setting.setCallback(request);
					new HttpImgAsyncTask(context, setting).execute();
			}
		}
		}
		return bmpwh;
	}

	//原图缓存至本地，裁剪过后的图片缓存至内存
	public static void addCuttedBitmapToCache(Context context, byte[] img, String url){
		//图片缓存至本地
		addBitmapToLocalCache(context, img, url);
		//图片缓存至内存
		Bitmap bmpwh = ImageUtil.getCuttedImageBitamp(context, url);
		// ImageUtil.getCuttedImageBitamp gets only the context and the URL, not the bytes, so the
		// local write above must come first.
		addBitampToMemoryCache(bmpwh, url);
	}
	
	
	//获取略缩图（固定大小）的bitmap
	public static Bitmap getSmallImageBitmap(Context context, String url,HttpRequestCallback request){
		Bitmap orig = null;
		Bitmap bmpwh =null;
		orig=CacheManager.getBitmapByUrl(url);
		if(orig!=null){
			bmpwh=orig;
		}
		else{
			LocalCacheManager localCacheManager = new LocalCacheManager(context);
			boolean isExists = localCacheManager.isLocalCacheExists(url);
			if(isExists){
			// The thumbnail is built from the disk copy and cached in memory under the same URL as
			// any full-size bitmap.
			bmpwh=ImageUtil.getSmallImageBitamp(context, url);
			addBitampToMemoryCache(bmpwh, url);
			}
			else{
				if(request!=null){//从网络下载图片
					HttpSetting setting=new HttpSetting();
					setting.setUrl(url);
					setting.setCallback(request);
					new HttpImgAsyncTask(context, setting).execute();
				}
			}

		}
		return bmpwh;
	
					
	}
	//获取略缩图，从本地生成的略缩图不加入内存缓存
	public static Bitmap getSmallImageBitmapWithoutCache(Context context, String url,HttpRequestCallback request){
		Bitmap orig = null;
		Bitmap bmpwh =null;
		orig=CacheManager.getBitmapByUrl(url);
		if(orig!=null){
			bmpwh=orig;
		}
		else{
			LocalCacheManager localCacheManager = new LocalCacheManager(context);
			boolean isExists = localCacheManager.isLocalCacheExists(url);
			if(isExists){
			// The thumbnail is not put in memory, so every call on a memory miss rebuilds it from
			// disk.
			bmpwh=ImageUtil.getSmallImageBitamp(context, url);
			}
			else{
				if(request!=null){//从网络下载图片
					HttpSetting setting=new HttpSetting();
					setting.setUrl(url);
					setting.setCallback(request);
					new HttpImgAsyncTask(context, setting).execute();
				}
			}

		}
		return bmpwh;
	
					
	}
	//原图缓存至本地，略缩图缓存至内存
	public static void addSmallBitmapToCache(Context context, byte[] img, String url){
		//图片缓存至本地
		addBitmapToLocalCache(context, img, url);
		//图片缓存至内存
		Bitmap bmpwh = ImageUtil.getSmallImageBitamp(context, url);
		// As with the cut version, the disk write must run first because the thumbnail is built
		// from the URL.
		addBitampToMemoryCache(bmpwh, url);		
	}
		
	//获取裁剪后的图片，优先从磁盘读取已裁剪的图片
	public static Bitmap getCuttedImageBitmapFromLocalDire(Context context,String url, HttpRequestCallback request){
		Bitmap orig = null;
		Bitmap bmpwh =null;
		orig=CacheManager.getBitmapByUrl(url);
		if(orig!=null){
			bmpwh=orig;
		}
		else{
			
			LocalCacheManager localCacheManager = new LocalCacheManager(context);		
			// A cut copy already saved on disk is tried before the raw disk copy, to avoid cutting
			// again.
			boolean ifCuttedExists=localCacheManager.isLocalCuttedImgExists(url);
			if(ifCuttedExists){
				bmpwh=localCacheManager.getLocalCuttedImgBitmap(url);
				// If reading the saved cut copy gives null, nothing is cached and the method
				// returns null, without falling back to the raw copy or the network.
				if(bmpwh!=null){
					addBitampToMemoryCache(bmpwh, url);	
				}
			}
			else{
				boolean isExists = localCacheManager.isLocalCacheExists(url);
				if(isExists){
					bmpwh=ImageUtil.getCuttedImageBitamp(context, url);
					addBitampToMemoryCache(bmpwh, url);
				}
				else{
					if(request!=null){//从网络下载图片
						HttpSetting setting = new HttpSetting();
						setting.setUrl(url);
						setting.setCallback(request);
						new HttpImgAsyncTask(context, setting).execute();
				}
			}
			
			}
			}
		return bmpwh;
	}
	

}
