/*
 * Forwards statistics calls from the host to static methods of a class that is loaded by name from
 * a plugin package through reflection. The constructor resolves the plugin package, and
 * loadTargetClass looks up each target Method once, storing it in a MethodStruct field. Each
 * public wrapper invokes its stored Method with a null receiver and the caller's arguments, and
 * casts any result to String. Failures, from lookup to invocation, are printed and surface as null
 * returns or as calls that do nothing. getInstance keeps one shared instance in a static field.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;

import java.lang.reflect.Method;

public class DLProxyStatisticUtil {
	private static DLProxyStatisticUtil Singelton = null;

	private DLPluginManager mPluginManager;

	/**
	 * This is the plugin package found at construction, and its classLoader is what
	 * loadTargetClass uses to reach the target class.
	 */
	private DLPluginPackage mPluginPackage;

	private Context mContext;

	private String mPackageName;

	private AssetManager mAssetManager;

	private Resources mResources;

	/**
	 * This is the binary name of the target class, and it is resolved with the plugin's class
	 * loader rather than the host's.
	 */
	private static final String ClassName = "com.sina.sinavideo.coreplayer.log.StatisticUtil";

	/**
	 * Pairs a method name with the exact parameter types that getMethod needs, and
	 * mConstructorSignature holds those method parameter types. loadTargetClass fills in mMethod,
	 * which stays null if that lookup failed or was never reached.
	 */
	public static class MethodStruct {
		public MethodStruct(String name, Class<?>[] classes) {
			mName = name;
			mConstructorSignature = classes;
		}

		public final String mName;
		public Method mMethod;
		public final Class<?>[] mConstructorSignature;
	}

	/**
	 * Each descriptor must match the target's declared parameters exactly. A primitive int
	 * parameter must be given as int.class, because getMethod does not treat int and Integer as
	 * the same type.
	 */
	private MethodStruct mMethod_SetUserID = new MethodStruct("setUserID", new Class[] { String.class });
	private MethodStruct mMethod_GetUserID = new MethodStruct("getUserID", new Class[] {});
	private MethodStruct mMethod_Init = new MethodStruct("init", new Class[] { Context.class, String.class });
	private MethodStruct mMethod_GenerateSessionTime = new MethodStruct("generateSessionTime", new Class[] {});
	private MethodStruct mMethod_GenerateCommonData = new MethodStruct("generateCommonData", new Class[] { String.class,
			int.class });
	private MethodStruct mMethod_GenerateBaseInfoData = new MethodStruct("generateBaseInfoData", new Class[] {
			String.class, String.class });
	private MethodStruct mMethod_GenerateFirstFrameData = new MethodStruct("generateFirstFrameData", new Class[] {
			String.class, String.class, String.class, String.class, String.class });
	private MethodStruct mMethod_GenerateHighPingStartData = new MethodStruct("generateHighPingStartData", new Class[] {
			String.class, String.class, String.class, String.class, String.class });
	private MethodStruct mMethod_GenerateHighPingEndData = new MethodStruct("generateHighPingEndData", new Class[] {
			String.class, String.class, String.class, String.class, String.class, String.class });
	private MethodStruct mMethod_GeneratePlayFailData = new MethodStruct("generatePlayFailData", new Class[] {
			String.class, String.class, String.class, String.class });
	private MethodStruct mMethod_GenerateM3U8ParseErrorData = new MethodStruct("generateM3U8ParseErrorData",
			new Class[] { String.class });
	private MethodStruct mMethod_GenerateM3U8ParseNoContentData = new MethodStruct("generateM3U8ParseNoContentData",
			new Class[] { String.class });
	private MethodStruct mMethod_GenerateRedirectParseErrorData = new MethodStruct("generateRedirectParseErrorData",
			new Class[] { String.class, String.class });
	private MethodStruct mMethod_GeneratePauseData = new MethodStruct("generatePauseData", new Class[] { String.class,
			String.class });
	private MethodStruct mMethod_GenerateResumeData = new MethodStruct("generateResumeData", new Class[] { String.class,
			String.class, String.class });
	private MethodStruct mMethod_GenerateSeekData = new MethodStruct("generateSeekData", new Class[] { String.class,
			String.class, String.class });
	private MethodStruct mMethod_GenerateStartPlayerModuleData = new MethodStruct("generateStartPlayerModuleData",
			new Class[] { String.class, String.class });
	private MethodStruct mMethod_GeneratePlayVideoOperationData = new MethodStruct("generatePlayVideoOperationData",
			new Class[] { String.class, String.class, String.class, String.class, String.class, String.class,
					String.class });
	private MethodStruct mMethod_GeneratePlayEndData = new MethodStruct("generatePlayEndData", new Class[] {
			String.class, String.class });
	private MethodStruct mMethod_GeneratePretimeData = new MethodStruct("generatePretimeData", new Class[] {
			String.class, String.class });
	private MethodStruct mMethod_GeneratePlayerBackOrFrontStatus = new MethodStruct("generatePlayerBackOrFrontStatus",
			new Class[] { String.class, int.class, String.class });
	private MethodStruct mMethod_GenerateLiveVideoHeartBeatData = new MethodStruct("generateLiveVideoHeartBeatData",
			new Class[] { String.class });

	/**
	 * Methods are resolved during construction, so wrappers that are called right after the
	 * constructor returns already use the stored Method objects.
	 */
	public DLProxyStatisticUtil(Context context, String packageName) {
		mPackageName = packageName;
		mContext = context;
		mPluginManager = DLPluginManager.getInstance(context);
		mPluginPackage = mPluginManager.getPackage(mPackageName);
		mAssetManager = mPluginPackage.assetManager;
		mResources = mPluginPackage.resources;
		loadTargetClass();
	}

	/**
	 * Only the first call builds the instance, and later calls return it whatever context or
	 * package name they pass.
	 */
	public static DLProxyStatisticUtil getInstance(Context context, String pkgName) {
		if (Singelton == null) {
			Singelton = new DLProxyStatisticUtil(context, pkgName);
		}
		return Singelton;
	}

	private void loadTargetClass() {
		try {
			// The lookups run top to bottom inside one try block. If generatePlayFailData is
			// missing, for example, the nine lookups before it are stored, while that one and the
			// twelve after it stay null, so only those thirteen wrappers fail.
			Class<?> pluginClass = mPluginPackage.classLoader.loadClass(ClassName);
			mMethod_SetUserID.mMethod = pluginClass.getMethod(mMethod_SetUserID.mName,
					mMethod_SetUserID.mConstructorSignature);
			mMethod_GetUserID.mMethod = pluginClass.getMethod(mMethod_GetUserID.mName,
					mMethod_GetUserID.mConstructorSignature);
			mMethod_Init.mMethod = pluginClass.getMethod(mMethod_Init.mName, mMethod_Init.mConstructorSignature);
			mMethod_GenerateSessionTime.mMethod = pluginClass.getMethod(mMethod_GenerateSessionTime.mName,
					mMethod_GenerateSessionTime.mConstructorSignature);
			mMethod_GenerateCommonData.mMethod = pluginClass.getMethod(mMethod_GenerateCommonData.mName,
					mMethod_GenerateCommonData.mConstructorSignature);
			mMethod_GenerateBaseInfoData.mMethod = pluginClass.getMethod(mMethod_GenerateBaseInfoData.mName,
					mMethod_GenerateBaseInfoData.mConstructorSignature);
			mMethod_GenerateFirstFrameData.mMethod = pluginClass.getMethod(mMethod_GenerateFirstFrameData.mName,
					mMethod_GenerateFirstFrameData.mConstructorSignature);
			mMethod_GenerateHighPingStartData.mMethod = pluginClass.getMethod(mMethod_GenerateHighPingStartData.mName,
					mMethod_GenerateHighPingStartData.mConstructorSignature);
			mMethod_GenerateHighPingEndData.mMethod = pluginClass.getMethod(mMethod_GenerateHighPingEndData.mName,
					mMethod_GenerateHighPingEndData.mConstructorSignature);
			mMethod_GeneratePlayFailData.mMethod = pluginClass.getMethod(mMethod_GeneratePlayFailData.mName,
					mMethod_GeneratePlayFailData.mConstructorSignature);
			mMethod_GenerateM3U8ParseErrorData.mMethod = pluginClass.getMethod(
					mMethod_GenerateM3U8ParseErrorData.mName, mMethod_GenerateM3U8ParseErrorData.mConstructorSignature);
			mMethod_GenerateM3U8ParseNoContentData.mMethod = pluginClass.getMethod(
					mMethod_GenerateM3U8ParseNoContentData.mName,
					mMethod_GenerateM3U8ParseNoContentData.mConstructorSignature);
			mMethod_GenerateRedirectParseErrorData.mMethod = pluginClass.getMethod(
					mMethod_GenerateRedirectParseErrorData.mName,
					mMethod_GenerateRedirectParseErrorData.mConstructorSignature);
			mMethod_GeneratePauseData.mMethod = pluginClass.getMethod(mMethod_GeneratePauseData.mName,
					mMethod_GeneratePauseData.mConstructorSignature);
			mMethod_GenerateResumeData.mMethod = pluginClass.getMethod(mMethod_GenerateResumeData.mName,
					mMethod_GenerateResumeData.mConstructorSignature);
			mMethod_GenerateSeekData.mMethod = pluginClass.getMethod(mMethod_GenerateSeekData.mName,
					mMethod_GenerateSeekData.mConstructorSignature);
			mMethod_GenerateStartPlayerModuleData.mMethod = pluginClass.getMethod(
					mMethod_GenerateStartPlayerModuleData.mName,
					mMethod_GenerateStartPlayerModuleData.mConstructorSignature);
			mMethod_GeneratePlayVideoOperationData.mMethod = pluginClass.getMethod(
					mMethod_GeneratePlayVideoOperationData.mName,
					mMethod_GeneratePlayVideoOperationData.mConstructorSignature);
			mMethod_GeneratePlayEndData.mMethod = pluginClass.getMethod(mMethod_GeneratePlayEndData.mName,
					mMethod_GeneratePlayEndData.mConstructorSignature);
			mMethod_GeneratePretimeData.mMethod = pluginClass.getMethod(mMethod_GeneratePretimeData.mName,
					mMethod_GeneratePretimeData.mConstructorSignature);
			mMethod_GeneratePlayerBackOrFrontStatus.mMethod = pluginClass.getMethod(
					mMethod_GeneratePlayerBackOrFrontStatus.mName,
					mMethod_GeneratePlayerBackOrFrontStatus.mConstructorSignature);
			mMethod_GenerateLiveVideoHeartBeatData.mMethod = pluginClass.getMethod(
					mMethod_GenerateLiveVideoHeartBeatData.mName,
					mMethod_GenerateLiveVideoHeartBeatData.mConstructorSignature);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setUserID(String userID) {
		try {
			// The null receiver works only because the target is static. On an instance method,
			// invoke would throw NullPointerException, which this catch block handles like any
			// other failure.
			mMethod_SetUserID.mMethod.invoke(null, userID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getUserID() {
		String returnValue = null;
		try {
			// A null result means either that the plugin returned null or that something failed
			// along the way, and callers cannot tell which.
			returnValue = (String) mMethod_GetUserID.mMethod.invoke(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public void init(Context context, String sp) {
		try {
			// The context passed here goes to the plugin, not the one that was given to the
			// constructor.
			mMethod_Init.mMethod.invoke(null, context, sp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void generateSessionTime() {
		try {
			// The target returns nothing, so the value from invoke is dropped, and a failure
			// leaves only a printed stack trace.
			mMethod_GenerateSessionTime.mMethod.invoke(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String generateCommonData(String UUID_str, int playType) {
		String returnValue = null;
		try {
			// playType is boxed to Integer for invoke and unboxed to match the int.class
			// parameter. If the target returns a value that is not a String, the cast throws
			// ClassCastException, which is caught, and null is returned.
			returnValue = (String) mMethod_GenerateCommonData.mMethod.invoke(null, UUID_str, playType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generateBaseInfoData(String UUID_str, String startTime_str) {
		String returnValue = null;
		try {
			returnValue = (String) mMethod_GenerateBaseInfoData.mMethod.invoke(null, UUID_str, startTime_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generateFirstFrameData(String UUID_str, String SubUUID_str, String duration_str, String biterate_str,
			String startTime_str) {
		String returnValue = null;
		try {
			// Arguments are passed by position, so their order must match both the descriptor and
			// the target. Swapping duration_str and biterate_str would still run but would send
			// each value to the wrong parameter.
			returnValue = (String) mMethod_GenerateFirstFrameData.mMethod.invoke(null, UUID_str, SubUUID_str,
					duration_str, biterate_str, startTime_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generateHighPingStartData(String UUID_str, String startTime_str, String playTime_str,
			String totalTime_str, String sessionTime_str) {
		String returnValue = null;
		try {
			returnValue = (String) mMethod_GenerateHighPingStartData.mMethod.invoke(null, UUID_str, startTime_str,
					playTime_str, totalTime_str, sessionTime_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generateHighPingEndData(String UUID_str, String duration_str, String totalCount_str,
			String totalTime_str, String averagePingValue_str, String sessionTime_str) {
		String returnValue = null;
		try {
			// The six strings here must line up one to one with the six String.class entries in
			// the descriptor, or invoke throws IllegalArgumentException, which is caught.
			returnValue = (String) mMethod_GenerateHighPingEndData.mMethod.invoke(null, UUID_str, duration_str,
					totalCount_str, totalTime_str, averagePingValue_str, sessionTime_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generatePlayFailData(String UUID_str, String errorMessage_str, String sessionTime_str,
			String totalTime_str) {
		String returnValue = null;
		try {
			// An exception thrown inside the plugin method arrives wrapped in
			// InvocationTargetException, and it is printed here before null is returned.
			returnValue = (String) mMethod_GeneratePlayFailData.mMethod.invoke(null, UUID_str, errorMessage_str,
					sessionTime_str, totalTime_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generateM3U8ParseErrorData(String UUID_str) {
		String returnValue = null;
		try {
			// If this Method was never resolved, calling invoke on a null field throws
			// NullPointerException, which this catch block handles, and the method returns null.
			returnValue = (String) mMethod_GenerateM3U8ParseErrorData.mMethod.invoke(null, UUID_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generateM3U8ParseNoContentData(String UUID_str) {
		String returnValue = null;
		try {
			returnValue = (String) mMethod_GenerateM3U8ParseNoContentData.mMethod.invoke(null, UUID_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generateRedirectParseErrorData(String UUID_str, String reqUrl_str) {
		String returnValue = null;
		try {
			// reqUrl_str is forwarded as given, without any check or change.
			returnValue = (String) mMethod_GenerateRedirectParseErrorData.mMethod.invoke(null, UUID_str, reqUrl_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generatePauseData(String UUID_str, String sessionTime_str) {
		String returnValue = null;
		try {
			// Like every wrapper here, this one holds no lock, so concurrent calls reach the
			// static target directly.
			returnValue = (String) mMethod_GeneratePauseData.mMethod.invoke(null, UUID_str, sessionTime_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generateResumeData(String UUID_str, String resumeTime_str, String sessionTime_str) {
		String returnValue = null;
		try {
			returnValue = (String) mMethod_GenerateResumeData.mMethod.invoke(null, UUID_str, resumeTime_str,
					sessionTime_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generateSeekData(String UUID_str, String seekTime_str, String sessionTime_str) {
		String returnValue = null;
		try {
			returnValue = (String) mMethod_GenerateSeekData.mMethod.invoke(null, UUID_str, seekTime_str,
					sessionTime_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generateStartPlayerModuleData(String UUID_str, String startLoadTime_str) {
		String returnValue = null;
		try {
			returnValue = (String) mMethod_GenerateStartPlayerModuleData.mMethod.invoke(null, UUID_str,
					startLoadTime_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generatePlayVideoOperationData(String UUID_str, String playerType_str, String osType_str,
			String sessionTime_str, String totalTime_str, String playingTime_str, String watchingTime_str) {
		String returnValue = null;
		try {
			// This wrapper has the longest argument list, with seven strings in the order of the
			// descriptor, where sessionTime_str comes before totalTime_str.
			returnValue = (String) mMethod_GeneratePlayVideoOperationData.mMethod.invoke(null, UUID_str,
					playerType_str, osType_str, sessionTime_str, totalTime_str, playingTime_str, watchingTime_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generatePlayEndData(String UUID_str, String playingTime_str) {
		String returnValue = null;
		try {
			returnValue = (String) mMethod_GeneratePlayEndData.mMethod.invoke(null, UUID_str, playingTime_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generatePretimeData(String UUID_str, String pretime_prfix) {
		String returnValue = null;
		try {
			// pretime_prfix is passed through unchanged as the second String argument.
			returnValue = (String) mMethod_GeneratePretimeData.mMethod.invoke(null, UUID_str, pretime_prfix);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generatePlayerBackOrFrontStatus(String UUID_str, int isFrontOrBack, String sessionTime_str) {
		String returnValue = null;
		try {
			// isFrontOrBack is boxed the same way as playType and must match the int.class entry
			// in the descriptor.
			returnValue = (String) mMethod_GeneratePlayerBackOrFrontStatus.mMethod.invoke(null, UUID_str,
					isFrontOrBack, sessionTime_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public String generateLiveVideoHeartBeatData(String UUID_str) {
		String returnValue = null;
		try {
			// This lookup is the last one in loadTargetClass, so a failed lookup anywhere before
			// it also leaves this Method null, and the wrapper then always returns null.
			returnValue = (String) mMethod_GenerateLiveVideoHeartBeatData.mMethod.invoke(null, UUID_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

}
