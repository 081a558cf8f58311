/*
 * Builds a local file path for an image URL: the name Md5FileNameGenerator makes from the URL,
 * plus a .jpg suffix, under the directory StorageUtils returns. isImageExsit reports whether a
 * file exists at that path.
 */
package com.nostra13.universalimageloader.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;

public class ImageUrl {
	
	public static String getImagePath(Context context,String imageUrl){
		File cacheDir = StorageUtils.getCacheDirectory(context);
		Md5FileNameGenerator md5 = new Md5FileNameGenerator();
		String name = md5.generate(imageUrl);
		String path = cacheDir.getAbsolutePath() + File.separator + name + ".jpg";
		System.out.println("ImageUrl.getImagePath()-->"+path);
		return path;
	}
	
	public static boolean isImageExsit(Context context, String imgUrl) {
		if (new File(getImagePath(context,imgUrl)).exists()) {
			return true;
		}
		return false;
	}

}
