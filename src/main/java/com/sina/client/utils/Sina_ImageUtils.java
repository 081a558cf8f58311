/*
 * Rejects null image URLs and URLs containing one fixed size token, logging each rejection; every
 * other URL may be loaded.
 */
package com.sina.client.utils;

public class Sina_ImageUtils {

	public final static boolean canLoadImage(String URL){
		if(URL == null)
		{
			System.out.println("Sina_ImageUtils.canLoadImage()-->false" );
			return false;
		}
		else if(URL.contains("184x138x100x0x0x1"))
		{
			System.out.println("Sina_ImageUtils.canLoadImage()-->false" + URL);
			return false;
		}
		else{
			return true;
		}
	}
}
