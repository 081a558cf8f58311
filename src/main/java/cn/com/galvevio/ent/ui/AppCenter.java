/*
 * Application-wide helpers for the version: reading the installed version name, starting an async
 * check for a newer one, and postponing its prompt. delayVersionUpdate stores "version_millis" in
 * shared preferences. needNotifyVersionUpdate splits that value to hide the prompt for the same
 * version until the stored time passes.
 */
package cn.com.galvevio.ent.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.VersionInfo;
import cn.com.galvevio.ent.business.UpdateUIDataAdapter;
import cn.com.galvevio.ent.db.SharedPreferenceData;
import cn.com.galvevio.ent.net.HttpAsyncTask;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.net.HttpSetting;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 
 *  应用的中央类
 * 
 */
public class AppCenter {
	
	/**
	 * 检查应用的最新版本
	 * @param context
	 * @param callback
	 */
	public static void checkNewVersion(Context context, HttpRequestCallback callback) {
		String url = "http://m.news.example/js/5/20120320/21.json?";
		// The device IMEI is sent as the guid query parameter.
		url += "guid=" + EntUtils.getIMEI(context);
		
		UpdateUIDataAdapter uiDataAdapter = new UpdateUIDataAdapter();
		HttpSetting setting = new HttpSetting();
		setting.setUrl(url);
		setting.setCallback(callback);
		setting.setFormat(HttpSetting.HttpFormat.JSON);
		setting.setMethod(HttpSetting.HttpMethod.GET);
		setting.setLinkDirectory(false);
		
		// Runs asynchronously; the response is turned into data by UpdateUIDataAdapter and
		// delivered to callback.
		new HttpAsyncTask(context, setting, uiDataAdapter).execute();
		
	}
	
	/**
	 * 判断是否有新版本
	 * @param context
	 * @param versionInfo
	 * @return
	 */
	public static boolean isNewVersion(Context context, VersionInfo versionInfo) {
		String curVersionNum = getAppVersionName(context);
		
		// Any difference counts, not only a higher number, so a server version of "1.1" against an
		// installed "1.2" also returns true; an empty server version never does.
		return (!"".equals(versionInfo.version)) && (!curVersionNum.equals(versionInfo.version));
	}
	
	public static String getAppVersionName(Context context) {
	    // Stays empty when the package lookup throws NameNotFoundException.
	    String appVersion = "";
	    PackageManager manager = context.getPackageManager();
	      try {
	       PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
	       appVersion = info.versionName;
	      } catch (PackageManager.NameNotFoundException e) {
	    	 Log.e("setAppGuideFinishFlag", e.getMessage());
	      }
	    return appVersion;
	}
	
	/**
	 * 版本更新延后半个月
	 * @param mContext
	 * @param newVersionNum
	 */
	public static void delayVersionUpdate(Context mContext, String newVersionNum) {
		// 设置为新版本号_十五天以后的时间
		StringBuffer buffer = new StringBuffer(newVersionNum);
		buffer.append("_");
		Calendar calendar = Calendar.getInstance();
		// 15 * 24 * 3600 * 1000 = 1,296,000,000 ms, or fifteen days, which still fits in an int
		// before it is added to the long timestamp.
		long secondMills = calendar.getTimeInMillis() + 15 * 24 * 3600 * 1000;
		buffer.append(secondMills);
		
		Log.i("update info", buffer.toString());
		// Stored as the version, an underscore and the deadline in milliseconds;
		// needNotifyVersionUpdate splits on that underscore.
		SharedPreferenceData.writeStringSp(mContext,
				R.string.key_version_update_delay, buffer.toString());
	}
	
	/**
	 * 判断是否需要提示应用版本更新
	 * @param context
	 * @param version
	 * @return
	 */
	public static boolean needNotifyVersionUpdate(Context context, String version) {
		boolean flag = true;
		String versionDelay = SharedPreferenceData.getStringSp(context, R.string.key_version_update_delay);
		if (!versionDelay.equals("")) { // 已经勾选了"稍后更新"按钮
			String[] array = versionDelay.split("_");
			// Element 0 is the version that was deferred and element 1 is the deadline in
			// milliseconds; a different version always triggers the prompt.
			if (version.equals(array[0])) { // 检查到的版本号 == 设定"稍后更新"时检测到的版本号
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(Long.parseLong(array[1]));
				Date delayDate = calendar.getTime(); // 延后到的日期
				Date curDate = new Date(); // 当前日期
				// The prompt is hidden only until the deadline; from that moment on the method
				// returns true again for the same version.
				if (curDate.before(delayDate)) { // 当前的日期早于延后到的日期，则不提示版本更新
					flag = false;
				}
			}
		}
		return flag;
	}
}
