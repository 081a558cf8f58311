/*
 * Fetches picture-album and album-image lists cache first, and offers helpers that shorten album
 * titles and merge album lists by id. Each fetch asks CacheManager for parsed data keyed by the
 * URL. On a hit it returns the data set at once; on a miss it starts an HttpAsyncTask with the
 * same adapter and returns null, so the result arrives only through the callback. The merge
 * helpers change the passed list in place and return that same list.
 */
package cn.com.galvevio.ent.business;

import android.content.Context;

import cn.com.galvevio.ent.bean.AlbumImages;
import cn.com.galvevio.ent.bean.PicAlbum;
import cn.com.galvevio.ent.bean.PicAlbumItem;
import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.net.HttpAsyncTask;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.net.HttpSetting;

import java.util.List;

public class BeautyPicCenter {
	
	public static PicAlbum getPicAlbumList (Context context, String url, HttpRequestCallback request){

		PicAlbum   picAlbum = null;
		
		PicAlbumUIDataAdapter picAlbumAdapter = new PicAlbumUIDataAdapter();
        
		// The adapter is passed so cached raw text can be parsed into the same UIData shape the
		// network path would produce.
		UIData uiData = CacheManager.getCachedData(context, url, picAlbumAdapter);
		if (uiData != null){
			picAlbum = (PicAlbum) uiData.getDataSet();
		}
		else {

				HttpSetting setting = new HttpSetting();
				setting.setUrl(url);
				setting.setMethod(HttpSetting.HttpMethod.GET);
				setting.setFormat(HttpSetting.HttpFormat.JSON);
				setting.setCallback(request);
				setting.setLinkDirectory(true);
				new HttpAsyncTask(context, setting, picAlbumAdapter).execute();	
			
		}
        
		// Null here means a request was started, not that the album list is empty; callers must
		// wait for the callback.
		return picAlbum;
	}

	public static AlbumImages getAlbumImagesList (Context context, String url, HttpRequestCallback request){

		AlbumImages   albumImages = null;
		
		AlbumImagesUIDataAdapter picAlbumAdapter = new AlbumImagesUIDataAdapter();
        
		UIData uiData = CacheManager.getCachedData(context, url, picAlbumAdapter);
		if (uiData != null){
			albumImages = (AlbumImages) uiData.getDataSet();
		}
		else {
					HttpSetting setting = new HttpSetting();
					setting.setUrl(url);
					setting.setMethod(HttpSetting.HttpMethod.GET);
					setting.setFormat(HttpSetting.HttpFormat.JSON);
					setting.setCallback(request);
					setting.setLinkDirectory(true);
					new HttpAsyncTask(context, setting, picAlbumAdapter).execute();	
		}
        
		// As with albums, null means the data will come through the callback.
		return albumImages;
	}
	
	 public static void addUIDataToCache(Context context, String url, UIData uidata){
		CacheManager.addUIDataToCache(context, url, uidata);
	}

	 //去掉冒号前的前缀，标题过长，添加...
	 public static String getPicTitle(String name) {
		// Example: for "part：Title\r\n" only the text after the first full-width colon '：' is
		// kept, CR and LF are removed and the result is trimmed, giving "Title". Names without
		// that colon are used unchanged.
		String title = name;
		if(name.contains("："))
		{
			int index = name.indexOf('：');
			title = name.substring(index+1);
			title = title.replaceAll("\r", "");
			title = title.replaceAll("\n", "");
			title = title.trim();
		}
		// A title longer than 8 characters keeps its first 9 and gains "...": "abcdefghij" becomes
		// "abcdefghi...", and a 9-character title also gets "..." appended.
		if(title.length() > 8)
		title = title.substring(0,9) + "...";
		return title;
		 
	 }
	 
	public static List<PicAlbumItem> addLatestAlbumToList(List<PicAlbumItem> albumList, List<PicAlbumItem> newAlbumList){
		// Walking the new list backwards and inserting each item at index 0 keeps new items in
		// their own order at the head: new [A,B] onto [C] gives [A,B,C]. Because each insert is
		// visible to later checks, only the last of several same-id new items is kept.
		for(int i=newAlbumList.size()-1; i>=0; i--){
			PicAlbumItem newItem = newAlbumList.get(i);
			boolean isExists = checkedAlbumExistsInList(albumList, newItem);
			if(!isExists){
				albumList.add(0, newItem);
			}
		}
		
		return albumList;
	}
	
	/**
	 * Linear scan comparing getId() with ==, so each merge costs one pass over albumList per new
	 * item.
	 */
	private static boolean checkedAlbumExistsInList(List<PicAlbumItem> albumList, PicAlbumItem newItem){
		boolean isExist = false;
		
		for(int i=0; i<albumList.size(); i++){
			PicAlbumItem item = albumList.get(i);
			if(item.getId()==newItem.getId()){
				isExist = true;
				break;
			}
		}
		
		return isExist;

	}
	/**
	 * Appends unseen items at the tail in their order; since albumList grows as it goes, only the
	 * first of several same-id new items is kept.
	 */
	public static List<PicAlbumItem> appendAlbumsToList(List<PicAlbumItem> albumList, List<PicAlbumItem> newAlbumList){
		
		for(int i=0; i<newAlbumList.size(); i++){
			PicAlbumItem newItem = newAlbumList.get(i);
			boolean isExists= checkedAlbumExistsInList(albumList, newItem);
			if(!isExists){
				albumList.add(newItem);
			}
		}
		
		return albumList;
	}
	
}
