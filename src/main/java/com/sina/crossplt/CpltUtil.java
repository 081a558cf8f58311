/*
 * Bridges Java callers to the native "crossplt" library. The static block loads the library.
 * SetupSDK adds device, app and screen details to the caller's JSON config, pushes it through
 * invoke("/var/set", ...), then starts the native side. The three invoke overloads all go through
 * native_call and return JSON text directly, through a callback on the main thread, or with binary
 * data streamed in and out. Shared static flags gate everything: nothing works unless the library
 * loaded, and invoke and listener registration do nothing until SetupSDK has run once.
 */
package com.sina.crossplt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.sina.crossplt.util.NetworkChangedReceiver;
import com.sina.crossplt.util.ProxyChangedReceiver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class CpltUtil {
	//TODO 一般来说，只需要调用invoke、SetupSDK、InstallCrashHandler函数。
	
	/*
	 * so库是否已正确加载
	 */
	private static boolean soLoaded = false;
	
	/*
	 * SDK是否已安装
	 */
	private static boolean isSetup = false;
	
	/*
	 * 事件监听器Map
	 */
	private static Map<String, List<ICpltEventListener>> eventListenerMap = new HashMap<String, List<ICpltEventListener>>();
 
	/**
	 * 添加一个事件监听器(非线程安全)
	 * @param eventName 事件名称
	 * @param listener 事件监听器
	 * @return 是否设置成功
	 */
	public static boolean addEventListener(String eventName, ICpltEventListener listener) {
		// Registration is refused before SetupSDK has run, so a listener added too early is
		// dropped and the caller gets false.
		if(! CpltUtil.isSetup)
			return false;
		
		// Lists are created lazily per event name, and duplicates are not checked, so a listener
		// added twice is called twice for each event.
		List<ICpltEventListener> list = eventListenerMap.get(eventName);
		if(list == null) {
			list = new ArrayList<ICpltEventListener>();
			eventListenerMap.put(eventName, list);
		}
		return list.add(listener);
	}
	
	/**
	 * 移除一个事件监听器
	 * @param eventName 事件名称
	 * @param listener 事件监听器
	 * @return 是否移除成功(该事件没有监听器时也返回true)
	 */
	public static boolean removeEventListener(String eventName, ICpltEventListener listener) {
		if(! CpltUtil.isSetup)
			return false;
		
		// List.remove drops only the first matching entry, so a listener added twice needs two
		// removals.
		List<ICpltEventListener> list = eventListenerMap.get(eventName);
		if(list != null)
			return list.remove(listener);
		else
			return true;
	}

	/**
	 * 调用互操作函数。
	 * @param funcAddr 调用的函数地址
	 * @param funcData 输入的JSON文本
	 * @return 返回的JSON文本
	 */
	public static String invoke(String funcAddr, String funcData) {
		// Before SetupSDK has run, no native call is made and the empty string comes back.
		if(! CpltUtil.isSetup)
			return "";

		// The call uses flag 0 and no input bytes, and it blocks the calling thread until native
		// code returns.
		CCpltResult result = native_call(0, funcAddr, funcData, null);
		return result._response_string;
	}
	
	/**
	 * 调用互操作函数(异步版)
	 * @param funcAddr 调用的函数地址
	 * @param funcData 输入的JSON文本
	 * @param listener 返回的函数回调
	 * @return 是否成功调用
	 */
	public static Boolean invoke(String funcAddr, String funcData, ICpltListener listener) {
		if(! CpltUtil.isSetup)
			return false;
		// This overload may only be called from the main thread; from any other thread it returns
		// false and nothing runs.
		if(Looper.myLooper() != Looper.getMainLooper())
			return false;
		
		// The native call runs on the shared cached pool, which creates threads as needed, so
		// concurrent async calls do not wait for each other here.
		_es.execute(new Runnable() {			
			@Override
			public void run() {
				CCpltResult result = native_call(0, funcAddr, funcData, null);
				final String responseString = result._response_string;
				final int responseCode = result._response_code;
				// The result is posted to the main looper, so OnResponse runs on the same main
				// thread the caller was required to use.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					
					@Override
					public void run() {
						listener.OnResponse(responseCode, responseString);
					}
				});
			}
		});
		return true;
	}
	
	/**
	 * 调用互操作函数(含二进制数据)
	 * @param funcAddr 调用的函数地址
	 * @param funcData 输入的JSON文本
	 * @param inputStream 输入的二进制数据
	 * @param outputStream 输出的二进制数据
	 * @return 返回的Json文本
	 */
	public static String invoke(String funcAddr, String funcData, 
			InputStream inputStream, OutputStream outputStream) {
		if(! CpltUtil.isSetup)
			return "";
		
		// The whole input stream is read into memory before the native call, and a null stream
		// sends an empty byte array. Any exception from reading, the native call or writing is
		// swallowed and yields "".
		try {
			byte[] buffer = new byte[8196];
			int read = -1;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			if(inputStream != null) {
				while((read = inputStream.read(buffer)) != -1) {
					bos.write(buffer, 0, read);
				}
			}			
			
			CCpltResult result = native_call(0, funcAddr, funcData, bos.toByteArray());
			// Output is written only when both the stream and the response data are non-null.
			// Neither stream is closed here; that stays with the caller.
			if(outputStream != null && result._response_data != null) {
				outputStream.write(result._response_data);
			}
			
			return result._response_string;
		} catch(Exception ex) {			
		}
		return "";
	}
	
	/**
	 * 安装SDK
	 * @param context Android上下文
	 * @param config JSON格式的配置信息
	 */
	public static void SetupSDK(Context context, String config) {
		// If the library failed to load, setup silently does nothing, which leaves isSetup false
		// and every invoke a no-op.
		if(! CpltUtil.soLoaded)
			return;
		
		if(! CpltUtil.isSetup) {
			// The flag is set before the config is sent because invoke and both receivers' set
			// calls below return early unless isSetup is already true.
			CpltUtil.isSetup = true;
			
			try {
				JSONObject jsonConfig = new JSONObject(config);			
				
				String imei;
				// Each device lookup is wrapped separately, so a missing permission or service
				// blanks only that one value instead of aborting the whole config.
				try {
					imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
				} catch( Exception e ) {
					e.printStackTrace();
					imei = "";
				}
				
				String phoneNo;
				try {
					phoneNo = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
				} catch( Exception e ) {
					e.printStackTrace();
					phoneNo = "";
				}
				
				String mac;
				try {
				    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				    WifiInfo info = wifi.getConnectionInfo();
				    mac = info.getMacAddress();
				} catch( Exception e ) {
					e.printStackTrace();
					mac = "";
				}
				
				String carrier;
				try {
					String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
					// Only the first five characters of the subscriber ID are kept. A null or
					// shorter ID throws, which leaves carrier empty.
					carrier = imsi.substring(0, 5);
				} catch( Exception e ) {
					e.printStackTrace();
					carrier = "";
				}
					
				String appVersion = "";
				String appID = "";
				try {
					PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
					appVersion = pi.versionName;
					appID = pi.packageName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// For example, package com.example at version 1.2 on Android 9 with locale en_US
				// gives "com.example/1.2 (Android 9; en_US; maker model/product)".
				String userAgent = String.format("%s/%s (Android %s; %s; %s %s/%s)"
						, appID
						, appVersion
						, android.os.Build.VERSION.RELEASE
						, Locale.getDefault().toString()
						, android.os.Build.MANUFACTURER
						, android.os.Build.MODEL
						, android.os.Build.PRODUCT);
				
				jsonConfig.put("mac", mac);
				jsonConfig.put("manufacturer", android.os.Build.MANUFACTURER);
				jsonConfig.put("brand", android.os.Build.BRAND);
				jsonConfig.put("model", android.os.Build.MODEL);
				jsonConfig.put("product", android.os.Build.PRODUCT);
				jsonConfig.put("appver", appVersion);
				jsonConfig.put("appid", appID);
				jsonConfig.put("useragent", userAgent);
				jsonConfig.put("osversion", android.os.Build.VERSION.RELEASE);
				jsonConfig.put("imei", imei);
				jsonConfig.put("pn", phoneNo);
				jsonConfig.put("os", "android");
				jsonConfig.put("carrier", carrier);
				
				DisplayMetrics dm = new DisplayMetrics();
				WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();  
				display.getMetrics(dm);
				// Screen size is recorded as width x height in pixels, e.g. "1080x1920".
				jsonConfig.put("rp", String.format("%dx%d", dm.widthPixels, dm.heightPixels));
				
				// A failure anywhere above, including an invalid config string, skips this call.
				// Setup still continues with proxy state, network state and native setup.
				invoke("/var/set", jsonConfig.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			//设置代理和网络状态
			ProxyChangedReceiver.setProxyState();
			NetworkChangedReceiver.setNetworkState(context);
			
			// Native setup runs only after the config, proxy and network values have been sent
			// through /var/set.
			native_setupSDK(context.getAssets(), context.getCacheDir().getAbsolutePath(),
					context.getFilesDir().getAbsolutePath());
		} else {
			// On later calls the config is forwarded as given, without device details, and native
			// setup is not repeated.
			invoke("/var/set", config);
		}
	}	
	
	/**
	 * 安装崩溃监控
	 * @param context Android上下文
	 */
	public static void InstallCrashHandler(Context context) {
		// This call does not check soLoaded or isSetup. If the library did not load, the native
		// method is unbound and the call throws.
		native_crash_handler_install(context.getCacheDir().getPath());
	}
	
	/**
	 * Holds one native response: JSON text, optional binary data and a response code. Only the
	 * async invoke reads the code.
	 */
	class CCpltResult {
		String _response_string;
		private byte[] _response_data;
		int _response_code;
		
		public CCpltResult(String responseString, byte[] responseData, int responseCode){
			this._response_string = responseString;
			this._response_data = responseData;
			this._response_code = responseCode;
		}
	}
	
	static native CCpltResult native_call(long flash, String funcAddr,
			String funcData, byte[] inputData);
	private static native void native_setupSDK(
		AssetManager assetMgr, String _cachePath, String _filesPath);
	private static native void native_crash_handler_install(String filePath);

	static {
		// Runs once at class initialisation. Any Throwable, including a missing library, is
		// caught, so class loading itself does not fail and soLoaded records the outcome.
		try {
			System.loadLibrary( "crossplt" );
			CpltUtil.soLoaded = true;
		} catch( Throwable _e ) {
			CpltUtil.soLoaded = false;
		}
	}

	/**
	 * Dispatch is synchronous on the calling thread and follows registration order. An event with
	 * no listeners is only logged.
	 */
	public static void OnEvent(String eventName, String eventArgs) {
		Log.d("CROSSPLT_LOG", "OnEvent EventName=" + eventName + ",EventArgs=" + eventArgs);
		List<ICpltEventListener> list = eventListenerMap.get(eventName);
		if(list != null) {
			for(ICpltEventListener listener : list)
				listener.OnEvent(eventName, eventArgs);
		}
	}
	
	/**
	 * Static initialisers run in textual order, so this is set after the static block. It is first
	 * used only when an async invoke runs.
	 */
	private static ExecutorService _es = Executors.newCachedThreadPool();
}
