/*
 * Builds relative storage paths under one fixed base directory for cache files, the mx.json cache
 * file and downloaded images.
 */
package com.sina.client.utils;

public class Sina_PathUtils {
	
	private static String DOWNLAOD_BOOK_AT = "mnt/sdcard/sina/Enter";
	
	public final static String getCachePath(String URL){
		return DOWNLAOD_BOOK_AT+"/chahe/"+URL; 
	}
	
	public final static String getCachePath(){
		return DOWNLAOD_BOOK_AT+"/chahe/"; 
	}

	public final static String getMxPath(){
		return DOWNLAOD_BOOK_AT+"/chahe/"+"mx.json"; 
	}
	
	public final static String getImgPath(){
		return DOWNLAOD_BOOK_AT+"/imgs/"; 
	}
	
	/**
	 * Names the same images folder, but relative to the storage root and without a trailing slash.
	 */
	public final static String getImaPathShor(){
		return "sina/Enter/imgs"; 
	}
	
}
