/*
 * Static helpers shared by the app's screens: debug logging and toasts, soft keyboard and intent
 * launching, storage paths and display size, string and byte conversions, and date parsing and
 * relative-time text. The date helpers share the public static SimpleDateFormat fields, parsing
 * incoming strings with simpleDateFormat_US or a passed format and reformatting them with another.
 * getCalendar is the common parse step for getTodayStartMillis, getHourPointMillis and
 * getLastTime, and works on the calendar held by the formatter it is given.
 */
package cn.com.galvevio.ent.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;

public class EntUtils {
	/**
	 * When false, log writes nothing.
	 */
	public static boolean isDebug = true ;
	private static String TAG = "SinaNews";
	
	/**
	 * Messages go to Log.d under TAG, prefixed with the caller's simple class name, e.g.
	 * "[WeiboLoginActivity] text".
	 */
	public static void log(Class<?> class_name,String info)
	{
		if(isDebug){
			Log.d(TAG,"[" + class_name.getSimpleName() + "] " + info);
		}
	}	
	/**
	 * Both toast overloads skip a null context and show a short toast.
	 */
	public static void toast(Context context,String info){
		if(context != null){
			Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
		}
	}	
	public static void toast(Context context,int resid)
	{
		if(context != null) {
			Toast.makeText(context, resid, Toast.LENGTH_SHORT).show();
		}
	}
	private static String imei = null;
	/**
	 * Reads the device id from TelephonyManager on each call.
	 */
	public static String getIMEI(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * Walks the view tree depth first; only non-group TextView leaves get white text, and groups
	 * are just recursed into.
	 */
	public static void setDialogText(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) view;
			int count = parent.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = parent.getChildAt(i);
				setDialogText(child);
			}
		} else {
			if (view instanceof TextView) {
				TextView textView = (TextView) view;
				textView.setTextColor(Color.WHITE);
			}
		}
	}

	/**
	 * Removes every ASCII space anywhere in the string, e.g. "a b c" becomes "abc"; null is passed
	 * through.
	 */
	public static String escapeSpaces(String text) {
		if (text != null) {
			return text.replaceAll("\\ ", "");
		}
		return text;
	}

	/**
	 * Drops the first two characters whenever the string is longer than two, whatever they are, so
	 * "  ab" becomes "ab"; strings of length two or less come back unchanged.
	 */
	public static String escapeStartSpaces(String text) {
		if (text != null && text.length() > 2) {
			return text.substring(2);
		} else
			return text;
	}
	
	public static boolean SDCardCanUse() {
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED) ) {
			return true;
	    }else
	   	{
	   		log(EntUtils.class, "No SDCard!") ;
	   		return false;
	   	}
	}
	
	/**
	 * Falls back to the download cache directory when external storage is not mounted. A separator
	 * is added only if the root lacks a trailing one, e.g. root "/sdcard" with "a/b" gives
	 * "/sdcard/a/b".
	 */
	public static String getAbsPathByRelpath(String relativePath)
	{
	   	
		String downLoadRootDir = "";
		if (!SDCardCanUse()) {
			File CacheFile = Environment.getDownloadCacheDirectory();
			downLoadRootDir = CacheFile.getPath();
	   	}else {
	   		File SDFile = Environment.getExternalStorageDirectory();
	   		downLoadRootDir = SDFile.getPath();
	   	}

		return downLoadRootDir.endsWith(File.separator) ? downLoadRootDir + relativePath : downLoadRootDir+File.separatorChar+relativePath;
	}
	
	public static DisplayMetrics getDisplayMetrics(Activity activity){
		DisplayMetrics dMetrics  = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
		return dMetrics;
	}
	
	/**
	 * Returns the shorter screen side, so the value is the same in either orientation, e.g. 480
	 * for both 480x800 and 800x480.
	 */
	public static int getDisPlayWidth(Activity activity){
		DisplayMetrics dMetrics = getDisplayMetrics(activity);
		return dMetrics.widthPixels < dMetrics.heightPixels ?
				dMetrics.widthPixels : dMetrics.heightPixels ;
	}
	
	/**
	 * 获取int的byte数据
	 */
	public static byte[] getBytes(int data) {
		// Big-endian: each left shift moves the wanted byte to the top, the arithmetic right shift
		// by 24 brings it to the bottom, and the byte cast keeps its low eight bits. Example: 258
		// gives {0, 0, 1, 2}.
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (data >> 24);
		bytes[1] = (byte) ((data << 8) >> 24);
		bytes[2] = (byte) ((data << 16) >> 24);
		bytes[3] = (byte) ((data << 24) >> 24);
		return bytes;
	}

	/**
	 * 将byte转换为int
	 */
	public static int toInt(byte[] bytes, int start) {
		// Reads from start to the end of the array, shifting left eight bits per byte; the 0xff
		// mask stops sign extension. Only the last four bytes read survive, so
		// toInt(getBytes(258), 0) returns 258.
		int value = 0;
		for (int i = start; i < bytes.length; i++) {
			value = (value << 8) | (bytes[i] & 0xff);
		}
		return value;
	}
	
    /**
     * Parser for incoming US-locale date strings in getHourAndMinite, getNewsDate,
     * getNewsTextTime, and in getCalendar when no format is passed.
     */
    public static SimpleDateFormat simpleDateFormat_US = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
    public static SimpleDateFormat simpleDateFormat_Hour = new SimpleDateFormat(" H");
    public static SimpleDateFormat simpleDateFormat_Hour_Minute = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat simpleDateFormat_Month_Day = new SimpleDateFormat("MM\ufffd\ufffddd\ufffd\ufffd");
    public static SimpleDateFormat simpleDateFormat_YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat simpleDateFormat_YYYY_MM_DD_HH = new SimpleDateFormat("yyyy-MM-dd HH");
    /**
     * Full timestamp format; also parses the strings built in getTodayStartMillis and
     * getHourPointMillis.
     */
    public static SimpleDateFormat simpleDateFormat_NewsText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat simpleDateFormat_WeiboStatus = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy",Locale.US);
    
    public static String getCurrentFullTime(){
    	return simpleDateFormat_NewsText.format(new Date()) ;
    }
    
    public static  int getCurrentHour(){
    	Calendar cal = Calendar.getInstance();    	
    	return cal.get(Calendar.HOUR_OF_DAY) ;
    }
    
    public static String getHourAndMinite(String dateString){
    	String hourMinute = "";
    	if(dateString != null) {
    		// Parsing with a ParsePosition returns null instead of throwing, so an unparsable or
    		// null input yields "" rather than an exception.
    		Date date = simpleDateFormat_US.parse(dateString, new ParsePosition(0));
    		if(date != null) {
    			hourMinute = simpleDateFormat_Hour_Minute.format(date);
    		}
    	}
    	return hourMinute ;    	
    }
    
    public static String getNewsDate(String dateString){
    	String date = "";
    	if(dateString != null) {
    		Date d = simpleDateFormat_US.parse(dateString, new ParsePosition(0));
    		if(d != null) {
    			date = simpleDateFormat_Month_Day.format(d);
    		}
    	}
    	return date ;   	
    }
    public static String getNewsTextTime(String dateString){
    	String date = "";
    	if(dateString != null) {
    		Date d = simpleDateFormat_US.parse(dateString, new ParsePosition(0));
    		if(d != null) {
    			date = simpleDateFormat_NewsText.format(d);
    		}
    	}
    	return date ;    	
    }
    
    /**
     * A null format falls back to simpleDateFormat_US. If parsing fails, the formatter's calendar
     * is returned without setTime being called.
     */
    private static Calendar getCalendar(SimpleDateFormat sdf,String dateString){
    	if(sdf == null){
    		sdf = simpleDateFormat_US ;
    	}
    	Calendar cal = sdf.getCalendar() ;
    	if(dateString != null) {
    		Date date = sdf.parse(dateString, new ParsePosition(0));
    		if(date != null) {
    			cal.setTime(date);	
    		}    		
    	}
    	return cal ;
    }
    /**
     * Formats today's date, appends midnight and parses it back, giving the start of the local day
     * in milliseconds.
     */
    public  static long getTodayStartMillis(){
    	long timeMillis = 0;
    	
    	Date date = new Date();
    	String todayString = simpleDateFormat_YYYY_MM_DD.format(date);
    	todayString += " 00:00:00" ;
    	
    	Calendar cal = getCalendar(simpleDateFormat_NewsText,todayString) ;
    	timeMillis = cal.getTimeInMillis();
    	return timeMillis ;    	
    } 
    public static String getHourByMillis(long millis){
    	Date d = new Date(millis);
    	return simpleDateFormat_Hour.format(d);
    }    
    public static String getDateByMillis(long millis){
    	return simpleDateFormat_Month_Day.format(new Date(millis));    	
    }
    public static String getTimeByMillis(SimpleDateFormat sdf,long millis){    	
    	if(sdf == null) {
    		sdf = simpleDateFormat_NewsText ;
    	}
    	return sdf.format(new Date(millis));
    }
    /**
     * 给定时间所在小时的起始点   比如09:36:36  需要转换为09:00:00这个点的millis
     */
    public static long getHourPointMillis(long millis)
    {
    	// Formatting to the hour and parsing back with ":00:00" appended drops minutes, seconds
    	// and milliseconds in the default time zone.
    	String yyyy_mm_dd_hh = simpleDateFormat_YYYY_MM_DD_HH.format(new Date(millis));
    	return getCalendar(simpleDateFormat_NewsText,yyyy_mm_dd_hh+":00:00").getTimeInMillis();
    }
    /**
     * 获取距给定日期已过去的时间描述
     * @param sdf 日期格式，为null时使用simpleDateFormat_US
     * @param dateString 日期字符串
     * @return 时间描述，日期为空或不早于当前时间时返回空串
     */
    public static String getLastTime(SimpleDateFormat sdf,String dateString)
    { 
    	String result = "";
    	if(dateString == null){
    		return result ;
    	}
    	// A time equal to or later than now returns "".
    	long now = Calendar.getInstance().getTimeInMillis();
    	long last = getCalendar(sdf,dateString).getTimeInMillis();
    	long diff = now - last ;
    	
    	if(diff <= 0){
    		return result ;
    	}    	
    	// Picks the first unit under its limit: under 60 seconds, under 60 minutes, under 24
    	// hours, otherwise whole days, each truncated. Example: a diff of 90,000 ms is 90 s, then
    	// 1 minute, so the minute text with 1; 259,200,000 ms gives 3 days.
    	long elapsed = diff / 1000 ;
    	if(elapsed < 60){
    		result = elapsed + "\ufffd\ufffd\u01f0" ;
    		return result ;
    	}
    	if(elapsed >= 60){
    		elapsed = diff / (1000 * 60) ;
    		if(elapsed < 60)
    		{
    			result = elapsed + "\ufffd\ufffd\ufffd\ufffd\u01f0" ;
    			return result ;
    		}
    		elapsed = diff / (1000 * 60 * 60) ;
    		if(elapsed < 24){
    			result = elapsed + "\u0421\u02b1\u01f0" ;
    			return result ;
    		}
    		elapsed = diff / (1000 * 60 * 60 * 24) ;
    		result = elapsed + "\ufffd\ufffd\u01f0" ;
    		return result ;    		
    	}
    	
    	return result ;
    }
    public static String getLastTime(String dateString){
    	return getLastTime(null,dateString);
    }
    
    /**
     * Hides the keyboard for the window holding v; a missing InputMethodManager is skipped.
     */
    public static void hideInputMethod(Context context,View v)
    {
    	InputMethodManager imm = 
    			(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	if(imm != null) {
    		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    	}    	
    }
    
    public static void showInputMethodForQuery(Context context,View v){
    	InputMethodManager imm =
    			(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	if(imm != null)	{
    		imm.showSoftInput(v, 0);
    	}
    }
    /**
     * Only http and https URLs are opened, in a new task so a non-activity context can start it;
     * anything else is ignored without notice.
     */
    public static void openWeb(Context context,String url){
    	if(url != null && URLUtil.isNetworkUrl(url)){
    		Uri uri = Uri.parse(url);
    		Intent it = new Intent(Intent.ACTION_VIEW, uri);
    		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
    		context.startActivity(it);
    	}
    }
    
    public static void openVideoPlayer(Context context, String playUrl)
    {
    	if (playUrl != null && URLUtil.isValidUrl(playUrl)) {
    		Uri uri = Uri.parse(playUrl);
    		Intent it = new Intent(Intent.ACTION_VIEW);
    		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
    		it.setDataAndType(uri, "video/*");
    		context.startActivity(it);
    	}
    }
    
    /**
     * 获取Assets文件内容
     * @param context
     * @param fileName 文件名称
     * @param charset 编码字符集，如果为null,使用默认的
     * @return 文本内容
     */
    public static String getStringFromAssets(Context context,String fileName,String charset) {
    	String content = "";
    	InputStream is = null;
        BufferedReader in = null ;
    	try {
			is = context.getAssets().open(fileName) ;
			if(charset != null)
			{
				in = new BufferedReader(new InputStreamReader(is, charset));
			}else {
				in = new BufferedReader(new InputStreamReader(is));
			}
			
			// Lines are joined without separators, so line breaks are lost; on IOException the
			// text read so far is returned.
			for (String line = null; (line = in.readLine()) != null;) {
		        content += line;
		    }
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			// Stream and reader are closed in separate try blocks so one failing close does not
			// skip the other.
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    	return content ;
    }
    
    //获取string的MD5编码
    public static String getMD5String(String s) {
    	return MD5.EncoderByMD5(s) ;
    }
    
    /**
     * Returns null when the string does not match yyyy-MM-dd HH:mm:ss.
     */
    public static Date getFormatedDate(String date) {
    	DateFormat formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	Date formatedDate =null;
    	try {
    		formatedDate= formate.parse(date);
		} catch (ParseException e) {
		e.printStackTrace();
		}
		return formatedDate;
    }
    
    public static String getFormatedString(Date date){
    	String dateStr;
    	if (date==null){
    	    dateStr="";
    	}else{
    		DateFormat formate= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
       	    dateStr=formate.format(date);
    	}
       	 return dateStr;
    }
    /**
     * Null gives ""; a time at or after now gives "刚刚"; 48 hours or more gives MM-dd HH:mm.
     * Otherwise a post on the same day of month gives whole hours, else whole minutes, else "刚刚",
     * e.g. 2.5 hours earlier the same day gives "2小时前".
     */
    public static  String getClearedTime(final Date postDate){
    	String formattedDateStr;
    	if (postDate == null){
    		Log.e("post date is null", "post date is null");
    		formattedDateStr = "";
    		return formattedDateStr;
    	}
    	StringBuffer buffer = new StringBuffer("");
    	Calendar postCalendar = Calendar.getInstance();
    	postCalendar.setTime(postDate);
    	long postTimeSec = postCalendar.getTimeInMillis();
    	int postDay = postCalendar.get(Calendar.DAY_OF_MONTH);
    	int posthour = postCalendar.get(Calendar.HOUR_OF_DAY);
    	int postMin= postCalendar.get(Calendar.MINUTE); 
    	
    	Calendar currentCalendar = Calendar.getInstance();
    	currentCalendar.setTime(new Date());
    	long currentTime = currentCalendar.getTimeInMillis();
    	int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
    	
    	
    	postCalendar.roll(Calendar.DAY_OF_MONTH, true);
    	int nextDay = postCalendar.get(Calendar.DAY_OF_MONTH);
    	long delta = currentTime - postTimeSec;
    	
    	if (delta <= 0){
            Log.e("###formate time error: ", "date is not correct");        	
            formattedDateStr="刚刚";
        	return formattedDateStr;
    	}    	
    	 try {    		 
    		 boolean isTwoDayAgo;
    		 // The integer quotient is nonzero once delta reaches 172,800,000 ms.
    		 isTwoDayAgo = (delta/((1000*60*60)* 48))>0;	
    		 if (isTwoDayAgo){
    			formattedDateStr = getDateStringWithoutYear(postDate);
    			return formattedDateStr;
    		 }
    		  // Only the day-of-month number is compared, so a post from the previous day within
    		  // 48 hours falls through to MM-dd HH:mm.
    		  if (postDay==currentDay){
    			  int hourDelta= (int) (delta/(1000*60*60));
    			  if (hourDelta>=1){
    				  buffer.append(hourDelta);
    				  buffer.append("小时前");
    				  formattedDateStr = buffer.toString();
        			  return formattedDateStr;
    			  }
    			  else{
    				   int minuteDelta = (int) (delta /(1000* 60));
    				   if (minuteDelta>=1){
    					   buffer.append(minuteDelta);
        				   buffer.append("分钟前");
        				   formattedDateStr = buffer.toString();
            			   return formattedDateStr;
    				   }
    				   else{
    					   buffer.append("刚刚");
    					   formattedDateStr = buffer.toString();
    	    			   return formattedDateStr;
    				   }
    				   
    			  }  	  
    		  }
    		 
    		  formattedDateStr = getDateStringWithoutYear(postDate);
    		  return formattedDateStr;
    		} catch (Exception e) {
    			Log.e("get formatted date error: ", "### date error: " + e.getMessage());
    			formattedDateStr = getDateStringWithoutYear(postDate);
 			    return formattedDateStr;
    		}
	}
    public static  String getDateStringWithoutYear(Date date){
    	SimpleDateFormat sf =new SimpleDateFormat("MM-dd HH:mm");
    	return sf.format(date);
    }
    // url须已带查询参数，参数以&逐个追加
    public static String getURLWithParams(String url, List<NameValuePair> params) {
    	// Names and values are appended as given, with no encoding; an empty list returns url
    	// unchanged.
    	StringBuffer buffer = new StringBuffer(url);
    	int size = params.size();
    	for (int i = 0; i < size; i++) {
    		NameValuePair pair = params.get(i);
    		String key = pair.getName();
    		String value = pair.getValue();
    		buffer.append("&");
    		buffer.append(key);
    		buffer.append("=");
    		buffer.append(value);
    	}
    	
    	return buffer.toString();
    }
    
    /**
     * Maps char 12288 to 32 and shifts chars strictly between 65280 and 65375 down by 65248, e.g.
     * 65281 becomes 33; all other chars stay. A null input throws NullPointerException at
     * toCharArray.
     */
    public static String getDBC(String input) {
    	char[] c = input.toCharArray();
    	for (int i = 0; i < c.length; i++) {
    		if (c[i] == 12288) {
    			c[i] = (char) 32;
				continue;
			} else if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);

			}
    	}
    	return new String(c);
    }
}
