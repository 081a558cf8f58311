/*
 * Static statistics facade whose methods each forward their arguments unchanged to one shared
 * plugin proxy and return its result unchanged. The proxy is fetched from the PluginManager
 * singleton in init(), which must run before any other method: until then the shared field is null
 * and every other call throws NullPointerException. No data is built, cached or checked here.
 */
package com.sina.sinavideo.sdk.log;

import android.content.Context;

import com.sina.sinavideo.dynamicload.DLProxyStatisticUtil;
import com.sina.sinavideo.sdk.PluginManager;

public class StatisticUtil {

	// Proxy obtained from the plugin in init(); every call below delegates to it.
	private static DLProxyStatisticUtil StaticProxyStatisticUtil;
	
	public static void setUserID(String userID) {
		StaticProxyStatisticUtil.setUserID(userID);
	}

	public static String getUserID(){
		return StaticProxyStatisticUtil.getUserID();
	}
	
	/**
	 * The field is assigned before the proxy's own init is called on it, so this order must stay;
	 * calling init again replaces the shared proxy for all later calls.
	 */
	public static void init(Context context, String userId) {
		StaticProxyStatisticUtil = PluginManager.getInstance(context).getProxyStatisticUtil();
		StaticProxyStatisticUtil.init(context, userId);
	}

	/**
	 * Returns nothing, unlike the generate*Data methods that follow, so any effect lives inside
	 * the proxy.
	 */
	public static void generateSessionTime() {
		StaticProxyStatisticUtil.generateSessionTime();
	}
	
	/**
	 * Each generate* method returns the proxy's String as is; any null or empty result passes
	 * straight through to the caller.
	 */
	public static String generateCommonData(String link, int vointype) {
		return StaticProxyStatisticUtil.generateCommonData(link,vointype);
	}
	
	public static String generateBaseInfoData(String pforma, String ver) {
		return StaticProxyStatisticUtil.generateBaseInfoData(pforma,ver);
	} 
	
	public static String generateFirstFrameData(String vid, String stype, String streamid,
			String tkmd5, String rate) {
		return StaticProxyStatisticUtil.generateFirstFrameData(vid, stype, streamid, tkmd5,rate);
	}

	public static String generateHighPingStartData(String vid, String stype,
			String streamid, String tkmd5, String rate) {
		return StaticProxyStatisticUtil.generateHighPingStartData(vid, stype, streamid, tkmd5,rate);
	}
	
	/**
	 * Takes the same five arguments as generateHighPingStartData plus clickfrom, passed in the
	 * same order.
	 */
	public static String generateHighPingEndData(String vid, String stype, String streamid,
											   String tkmd5, String rate,String clickfrom) {
		return StaticProxyStatisticUtil.generateHighPingEndData(vid, stype, streamid, tkmd5, rate,clickfrom);
	}

	public static String generatePlayFailData(String eventType, String msg,String description,
			String clickfrom){
		return StaticProxyStatisticUtil.generatePlayFailData(eventType,msg,description, clickfrom);
	} 
	
	public static String generateM3U8ParseErrorData(String mp4) {
		return StaticProxyStatisticUtil.generateM3U8ParseErrorData(mp4);
	}

	public static String generateM3U8ParseNoContentData(String mp4) {
		return StaticProxyStatisticUtil.generateM3U8ParseNoContentData(mp4);
	} 
	
	public static String generateRedirectParseErrorData(String m3u8, String redirceturl) {
		return StaticProxyStatisticUtil.generateRedirectParseErrorData(m3u8,redirceturl);
	}

	public static String generatePauseData(String vid, String stype) {
		return StaticProxyStatisticUtil.generatePauseData(vid,stype);
	}

	public static String generateResumeData(String videoId, String Playtime, String stype) {
		return StaticProxyStatisticUtil.generateResumeData(videoId,Playtime,stype);
	} 
	
	public static String generateSeekData(String videoId, String videoplaytime, String stype)  {
		return StaticProxyStatisticUtil.generateSeekData(videoId,videoplaytime,stype);
	} 
	
	public static String generateStartPlayerModuleData(String videoId, String stype) {		
		return StaticProxyStatisticUtil.generateStartPlayerModuleData(videoId,stype);
	}

	public static String generatePlayVideoOperationData(String videoId,String Playtime,
			String videoplaytime, String streamid, String stype,
			String tkmd5,String rate) {		
		return StaticProxyStatisticUtil.generatePlayVideoOperationData(videoId,Playtime,videoplaytime, streamid, stype, tkmd5,rate);
	}

	public static String generatePlayEndData(String videoId, String stype) {		
		return StaticProxyStatisticUtil.generatePlayEndData(videoId,stype);
	} 
	
	public static String generatePretimeData(String page, String from) {		
		return StaticProxyStatisticUtil.generatePretimeData(page,from);
	}
	
	/**
	 * The int shopality argument is forwarded without range checks.
	 */
	public static String generatePlayerBackOrFrontStatus(String action, int shopality,String from){
		return StaticProxyStatisticUtil.generatePlayerBackOrFrontStatus( action,shopality,from);
	}
	
	/**
	 * The heartbeat time is passed as a String, so converting it from a number is up to the
	 * caller.
	 */
	public static String generateLiveVideoHeartBeatData(String time_ms) {
		return StaticProxyStatisticUtil.generateLiveVideoHeartBeatData(time_ms);
	}

}
