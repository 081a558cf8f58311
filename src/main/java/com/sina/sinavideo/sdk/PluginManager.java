/*
 * Prepares a player plugin APK for the host app and hands out proxies to its classes. initPlayer
 * runs copyMINIcore on a background thread. That method picks an APK from the assets and copies it
 * into the app's files directory when needed, falling back to a document path if that copy fails.
 * It then loads the APK through DLPluginManager and calls the plugin's initialize by reflection.
 * The static mIsReady flag, guarded by the sPluginManager monitor, marks that the load attempt has
 * ended. Most getters spin or wait on it before using mPluginInfo's package name to build proxies
 * and views. Shared preferences keep the plugin path, version and MD5 between runs.
 */
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.sina.sinavideo.coreplayer.ISinaDLNA;
import com.sina.sinavideo.coreplayer.ISinaSplayer;
import com.sina.sinavideo.coreplayer.ISinaVideoView;
import com.sina.sinavideo.coreplayer.IStreamPlayer;
import com.sina.sinavideo.dynamicload.DLProxyApplication;
import com.sina.sinavideo.dynamicload.DLProxyGravitySensorManager;
import com.sina.sinavideo.dynamicload.DLProxyMediaRecorderView2;
import com.sina.sinavideo.dynamicload.DLProxyRecorderApi;
import com.sina.sinavideo.dynamicload.DLProxyRecorderControllerView;
import com.sina.sinavideo.dynamicload.DLProxyRecorderViewGroup;
import com.sina.sinavideo.dynamicload.DLProxyStatisticUtil;
import com.sina.sinavideo.dynamicload.DLProxyVDAudioPlayer;
import com.sina.sinavideo.dynamicload.DLProxyVDVideoView;
import com.sina.sinavideo.dynamicload.DLProxyVideoViewController;
import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;
import com.sina.sinavideo.dynamicload.internal.PluginContext;
import com.sina.sinavideo.sdk.utils.DLUtils;
import com.sina.sinavideo.sdk.utils.MD5Utils;
import com.sina.sinavideo.sdk.utils.VDSharedPreferencesUtil;
import com.sina.sinavideo.sdk.utils.VDUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Description 此工具用来初始化并实例化播放器
 */
public class PluginManager implements ISinaSplayer {

    /**
     * Host application context, used for the files directory, assets, shared preferences and every
     * DLPluginManager lookup.
     */
    public Context mContext;
    /**
     * Subdirectory appended to each base directory (files dir, document path, SD-card data path)
     * when plugin paths are built.
     */
    private static String ApkTargetPath = "/sinaplugin";
    /**
     * Earlier core file name that clearMinicore deletes from the SD-card data path.
     */
    private static String oldApkName = "MINIplayercore.apk";
    /**
     * Name the chosen asset is saved under on disk, whatever its name in assets, so the target
     * path does not change when the asset name does.
     */
    private static String apkName = "PlayerSDKCore_V3.2.apk";
    /**
     * Target of the copy and the path that is loaded; reset to the files directory on each
     * copyMINIcore run and switched to the document path only if the first copy fails.
     */
    private String mApkPath;

    private ISinaVideoView mRemoteVideoView;

    public PluginManager(Context context) {
        mContext = context;
    }

    /**
     * Lazily created singleton and also the monitor that initPlayer, the handler and
     * getDLProxyApplication synchronize on, so it must exist before initPlayer's thread reaches
     * its synchronized block.
     */
    static PluginManager sPluginManager = null;

    /**
     * Only the context of the first call is kept; later calls return the same instance with that
     * first context.
     */
    public synchronized static PluginManager getInstance(Context context) {
        if (sPluginManager == null) {
            sPluginManager = new PluginManager(context);
        }
        return sPluginManager;
    }

    /**
     * Returns null until getInstance(Context) has created the instance.
     */
    public synchronized static PluginManager getInstance() {
        return sPluginManager;
    }

    /**
     * Set once the load attempt ends, successful or not; volatile so the busy-wait loops in the
     * getters see the write made on the loading thread.
     */
    static volatile boolean mIsReady = false;

    public void initPlayer() {
        // Loading runs off the calling thread, and Looper.prepare gives this thread a Looper so a
        // Handler built during loading can be created here. The flag is set and waiters are woken
        // after copyMINIcore returns, even when it gave up early.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                copyMINIcore();
                synchronized (sPluginManager) {
                    mIsReady = true;
                    sPluginManager.notifyAll();
                }
            }
        }.start();
    };

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
     * constructing the PluginManager, and that thread needs one. Message 1, posted after a load,
     * sets the ready flag and wakes waiters on that thread; message 0 only logs.
     */
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                Log.d("", "plugin not found");
                break;
            case 1:
                synchronized (sPluginManager) {
                    mIsReady = true;
                    sPluginManager.notifyAll();
                }
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Decides whether the asset APK must be copied, then copies, loads and initializes the player
     * core. A copy happens on first install, when the saved file is missing, when its MD5 differs
     * from the stored one, or when the asset's version is newer than the stored one. Otherwise the
     * file from an earlier run is loaded as is.
     */
    public void copyMINIcore() {
        mApkPath = mContext.getFilesDir().getAbsolutePath() + ApkTargetPath
                + "/" + apkName;
        String apkNewName = getNewPluginName();
        // Null only when listing the assets throws; nothing is loaded then, and initPlayer still
        // sets the ready flag afterwards.
        if (apkNewName == null) {
            return;
        }
        boolean first = isAppFirstInstall(mContext);
        // Example: with stored version 3 and asset core-4.apk, the check gives 3 < 4, so the asset
        // is copied over the existing file even if its MD5 still matches.
        if (first || !getPluginExist(mApkPath)||getVersionCompare(apkNewName)) {
            boolean result = copyApkFromAssets(mContext, apkNewName, mApkPath);
            if (!result) {
                mApkPath = VDUtility.getDocumentPath(mContext) + ApkTargetPath
                        + "/" + apkName;
                result = copyApkFromAssets(mContext, apkNewName, mApkPath);
                if (!result) {
                    // Both copies failed, so the ready flag is set to stop waiting getters from
                    // blocking, but this call sets no package info.
                    mIsReady = true;
                    return;
                }
            }
        }
        // Loads mApkPath, whether it was just copied or kept from an earlier run.
        loadMINIcore(mApkPath);
        mhandler.sendEmptyMessage(1);
        // Runs only after the new core has been loaded.
        clearMinicore();
    }
    
    public void clearMinicore() {
        String oldApkPath = VDUtility.getSDCardDataPath(mContext)
                + ApkTargetPath + "/" + oldApkName;
        File file = new File(oldApkPath);
        if (file.exists()) {
            file.delete();
        }
    }
    
    /**
     * True when no plugin path has been stored yet, meaning nothing was loaded before; otherwise
     * true only if the version parsed from the asset name is greater than the stored version.
     */
    public boolean getVersionCompare(String apkNewName) {
        if(VDSharedPreferencesUtil.getPluginPath(mContext) == null){
            return true;
        } else {
            int oldCode = VDSharedPreferencesUtil.getPluginVersion(mContext);
            int newCode = getNewVersion(apkNewName);
            return oldCode < newCode;
        }
    }

    /**
     * Scans the top-level asset names, and the last one in listing order that contains apk wins.
     * Returns an empty string when none matches and null when the listing throws.
     */
    public String getNewPluginName() {
        String apkNewName = "";
        try {
            String fileNames[] = mContext.getAssets().list("");// 获取assets目录下的所有文件及目录名
            for (String file : fileNames) {
                if (file.contains("apk")) {
                    apkNewName = file;
                }
            }
        } catch (IOException e) {
            return null;
        }
        return apkNewName;
    }
    
    /**
     * Parses the number between the first '-' and the last '.'. Example: core-12.apk gives start
     * 5, end 7 and version 12. A name without '-' starts at 0, so the text before the dot must
     * itself be a number, else Integer.valueOf throws NumberFormatException.
     */
    public int getNewVersion(String apkNewName) {
        int version = 0;
        if (apkNewName != null) {
            int start = apkNewName.indexOf("-") + 1;
            int end = apkNewName.lastIndexOf(".");
            String vstr = apkNewName.substring(start, end);
            version = Integer.valueOf(vstr);
        }
        return version;
    }
    
    /**
     * Fallback used when the APK's package info cannot be read. The version comes from the asset
     * name, and the fixed package name becomes the key for all later DLPluginManager lookups.
     */
    public PackageInfo getDefaultPackageInfo(){
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.versionCode = getNewVersion(getNewPluginName());
        packageInfo.packageName = "com.sina.sinavideo.coreplayer";
        packageInfo.versionName = "3.0.0";
        return packageInfo;
    }

    private PackageInfo mPluginInfo;

    /**
     * Reads the APK's package info (or the fallback) and hands the file to DLPluginManager. It
     * then records version and path in shared preferences and calls initSplayerCore. Because the
     * fallback is always substituted, recording and initialization run whenever strPath is
     * non-null.
     */
    public void loadMINIcore(String strPath) {
        DLPluginPackage pluginPackage = null;
        if (strPath != null) {
            mPluginInfo = DLUtils.getPackageInfo(mContext, strPath);
            if(mPluginInfo == null){
                mPluginInfo = getDefaultPackageInfo();
            }
            pluginPackage = DLPluginManager.getInstance(mContext).loadApk(
                    strPath);
            if (pluginPackage != null) {
                if (pluginPackage.classLoader == null
                        && pluginPackage.packageInfo != null) {

                }
            }
            if (mPluginInfo != null) {
                VDSharedPreferencesUtil.setPluginVersion(mContext,
                        mPluginInfo.versionCode);
                // Stores mApkPath rather than strPath; the two are the same when called from
                // copyMINIcore.
                VDSharedPreferencesUtil.setPluginPath(mContext, mApkPath);
                Log.d("xianjia",
                        "plugin load sucess versioncode = "
                                + mPluginInfo.versionCode);
                // Passes this manager in as the ISinaSplayer argument of the plugin's initialize.
                initSplayerCore(mContext, this);
            }
        }
    }

    /**
     * Package prefix that getRemoteView appends a view class name to.
     */
    String mClassName = "com.sina.sinavideo.coreplayer.splayer.";
    String mDlnaClassName = "com.sina.sinavideo.sdk.dlna.SinaDLNA";
    String mPlayerClassName = "com.sina.sinavideo.coreplayer.splayer.SPlayer";
    /** Set while the copy and load runs again for a missing player class, so it runs once. */
    private boolean mReloading;

    /**
     * Finds the player class in the loaded plugin and calls its initialize(Context, ISinaSplayer)
     * by reflection. If the class is not found, the whole copy and load is run again once.
     */
    public void initSplayerCore(Context context, ISinaSplayer sprCore) {
        Class<?> testserviceClass = DLPluginManager.getInstance(mContext)
                .getPluginClass(mPluginInfo.packageName, mPlayerClassName);
        // When the class is not found, copyMINIcore is run once more, which loads the APK and
        // reaches this method again. mReloading makes that nested call return instead of recursing
        // further.
        if (testserviceClass == null) {
            if (mReloading) {
                return;
            }
            mReloading = true;
            try {
                copyMINIcore();
            } catch (Exception e1) {
                return;
            } finally {
                // Cleared in finally so a later call can attempt the reload again.
                mReloading = false;
            }
            return;
        }
        try {
            Method testServiceStop = testserviceClass.getMethod("initialize",
                    Context.class, ISinaSplayer.class);
            // Invoked with a null target, so initialize must be a static method of the plugin
            // class.
            testServiceStop.invoke(null, context, sprCore);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            String errMsg = e.getMessage();
        } catch (IllegalAccessException e) {

        } catch (NoSuchMethodException e) {

        } catch (InvocationTargetException e) {

        }
    }

    public Context getPluginContext(Context context) {
        return PluginContext.getPluginContext(context);
    }

    public void showLoadingDialog() {

    }

    public void hideLoadingDialog() {
    }

    private IStreamPlayer mStreamPlayer;

    /**
     * Spins until loading ends, then asks DLPluginManager for an instance of the plugin's streamer
     * class, keyed by the plugin package name.
     */
    public IStreamPlayer getIStreamPlayer() {
        while (!mIsReady) {
        }
        mStreamPlayer = (IStreamPlayer) DLPluginManager.getInstance(mContext)
                .loadPluginClass(mPluginInfo.packageName,
                        "com.sina.sinavideo.coreplayer.splayer.P2PStreamer");
        return mStreamPlayer;
    }

    private ISinaDLNA mRemoteDlnaClass;

    public ISinaDLNA getSinaDLNA() {
        // Same wait as getIStreamPlayer, then loads the class named by mDlnaClassName through the
        // plugin package.
        while (!mIsReady) {
        }

        mRemoteDlnaClass = (ISinaDLNA) DLPluginManager.getInstance(mContext)
                .loadPluginClass(mPluginInfo.packageName, mDlnaClassName);
        return mRemoteDlnaClass;
    }

    /**
     * Maps the decoding type to a view class under mClassName (VideoView, VideoViewVR,
     * VideoViewHard, SystemVideoView) and has DLPluginManager load it. It returns the video view
     * DLPluginManager holds. A type with no branch loads nothing but still returns that held view.
     * Returns null when no package info was set, as after both copies failed.
     */
    public ISinaVideoView getRemoteView(VDVideoConfig.eVDDecodingType decodeType) {
        while (!mIsReady) {
        }
        if(mPluginInfo == null){
            return null;
        }
        if (decodeType == VDVideoConfig.eVDDecodingType.eVDDecodingTypeSoft) {
            int resultcode = DLPluginManager.getInstance(mContext)
                    .loadPluginView(mPluginInfo.packageName,
                            mClassName + "VideoView");
            // A result code of 0 is treated as success; any other value takes the Toast branch.
            if (resultcode == 0) {
                Log.d("DLPluginManager", "LoadPlugin VideoView success");
            } else {
                Toast.makeText(mContext, "pluging Class not found",
                        Toast.LENGTH_LONG);
            }
        } else if (decodeType == VDVideoConfig.eVDDecodingType.eVDVRSystemPlayer) {
            int resultcode = DLPluginManager.getInstance(mContext)
                    .loadPluginView(mPluginInfo.packageName,
                            mClassName + "VideoViewVR");
            if (resultcode == 0) {
                Log.d("DLPluginManager", "LoadPlugin VideoView success");
            } else {
                Toast.makeText(mContext, "pluging Class not found",
                        Toast.LENGTH_LONG);
            }
        } else if (decodeType == VDVideoConfig.eVDDecodingType.eVDDecodingTypeHardWare) {
            int resultcode = DLPluginManager.getInstance(mContext)
                    .loadPluginView(mPluginInfo.packageName,
                            mClassName + "VideoViewHard");
            if (resultcode == 0) {
                Log.d("DLPluginManager", "LoadPlugin VideoView success");
            } else {
                Toast.makeText(mContext, "pluging Class not found",
                        Toast.LENGTH_LONG);
            }
        } else if (decodeType == VDVideoConfig.eVDDecodingType.eVDSystemPlayer) {
            int resultcode = DLPluginManager.getInstance(mContext)
                    .loadPluginView(mPluginInfo.packageName,
                            mClassName + "SystemVideoView");
            if (resultcode == 0) {
                Log.d("DLPluginManager", "LoadPlugin VideoView success");
            } else {
                Toast.makeText(mContext, "pluging Class not found",
                        Toast.LENGTH_LONG);
            }
        } 
        return DLPluginManager.getInstance(mContext).getVideoView();
    }

    /**
     * True only when the file exists and its MD5 equals, ignoring case, the MD5 stored by the last
     * copyApkFromAssets call.
     */
    public boolean getPluginExist(String fullPath) {
        boolean isPluginExist = true;
        File plugin = new File(fullPath);
        if (!plugin.exists()) {
            isPluginExist = false;
        } else {
            String fileNameMD5 = MD5Utils.md5sum(fullPath);
            String mMINIPlayerCoreMD5 = VDSharedPreferencesUtil.getPluginMD5(mContext);
            if (fileNameMD5 == null
                    || !fileNameMD5.equalsIgnoreCase(mMINIPlayerCoreMD5)) {
                isPluginExist = false;
            }
        }
        return isPluginExist;
    }

    /**
     * Static and synchronized on the class, so copies do not overlap. Replaces any file at path,
     * creating parent directories as needed. It streams the asset through in 1024-byte chunks
     * while feeding the same bytes to an MD5 digest. Returns false on an IOException.
     */
    public static synchronized boolean copyApkFromAssets(Context context,
            String fileName, String path) {
        boolean copyIsFinish = false;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            is = context.getAssets().open(fileName);
            File file = new File(path);

            if (file.exists())
                file.delete();

            File dirFile = file.getParentFile();
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            while ((i = is.read(temp)) > 0) {
                // Digesting exactly the bytes written makes the stored MD5 match the file that
                // getPluginExist checks later.
                msgDigest.update(temp, 0, i);
                fos.write(temp, 0, i);

            }
            String fNameMD5 = MD5Utils.toHexString(msgDigest.digest());
            // Written only after every byte has been copied, so a copy that throws keeps the
            // previous MD5 in preferences.
            VDSharedPreferencesUtil.setPluginMD5(context, fNameMD5);
            copyIsFinish = true;

        } catch (IOException e) {
            Log.e("AppUtils", "---copy apk error---");
            e.printStackTrace();
            copyIsFinish = false;
        } catch (NoSuchAlgorithmException e) {
            Log.e("AppUtils", "---copy apk error---");
            e.printStackTrace();
            copyIsFinish = false;
        } finally {
            // Streams are closed on both success and failure; an error while closing is logged and
            // does not change the result.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return copyIsFinish;
    }

    /**
     * Delegates to PluginDownloadManager's first-install check.
     */
    public static boolean isAppFirstInstall(Context context) {
        return PluginDownloadManager.getInstance(context).isFirstInstall();
    }

    @Override
    public Resources getResource() {
        // Part of ISinaSplayer: returns the plugin's resources looked up by package name, without
        // waiting for loading.
        return DLPluginManager.getInstance(mContext).getPackageResource(
                mPluginInfo.packageName);
    }

    public DLProxyVideoViewController getDLProxyController() {
        // Does not wait for loading, so mPluginInfo must already be set.
        return DLProxyVideoViewController.getInstance(mContext,
                mPluginInfo.packageName);
    }

    public DLProxyVDVideoView getDLProxyVDVideoView() {
        // Busy-waits until the loading thread or the handler sets the ready flag.
        while (!mIsReady) {
           // wait
        }
        return DLProxyVDVideoView.getInstance(mContext,
                mPluginInfo.packageName);
    }

    public DLProxyVDAudioPlayer getDLProxyVDAudioPlayer() {
        while (!mIsReady) {
           // wait
        }
        return DLProxyVDAudioPlayer.getInstance(mContext,
                mPluginInfo.packageName);
    }

    /** 获取视频录制控制器代理 */
    public DLProxyRecorderControllerView getDLProxyRecorderControllerView() {
        while (!mIsReady) {
            // wait
        }
        return DLProxyRecorderControllerView.getInstance(mContext,
                mPluginInfo.packageName);
    }

    /** 获取录制器容器代理 */
    public DLProxyRecorderViewGroup getDLProxyRecorderViewGroup() {
        while (!mIsReady) {
            // wait
        }
        return DLProxyRecorderViewGroup.getInstance(mContext,
                mPluginInfo.packageName);
    }

    /** 获取录制器代理 */
    public DLProxyMediaRecorderView2 getDLProxyMediaRecorderView2() {
        while (!mIsReady) {
            // wait
        }
        return DLProxyMediaRecorderView2.getInstance(mContext,
                mPluginInfo.packageName);
    }

    /**
     * 获取proxy application
     */
    public DLProxyApplication getDLProxyApplication() {
        // Unlike the spinning getters, this blocks on the sPluginManager monitor until notifyAll
        // from the loading thread or the handler. The flag is re-checked after each wake, and an
        // interrupt is logged before the wait resumes.
        synchronized (sPluginManager) {
            while (!mIsReady) {
                try {
                    sPluginManager.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return DLProxyApplication.getInstance(mContext,
                mPluginInfo.packageName);
    }
    
    /** 获取统计代理类*/
    public DLProxyStatisticUtil getProxyStatisticUtil(){
        // No wait for loading here, so the plugin must already be loaded when this is called.
        return DLProxyStatisticUtil.getInstance(mContext,
                mPluginInfo.packageName);
    }

    public DLProxyGravitySensorManager getProxyGravitySensorManager() {
        // Also skips the wait, so mPluginInfo must already be set.
        return DLProxyGravitySensorManager.getInstance(mContext,
                mPluginInfo.packageName);
    }
    
    public DLProxyRecorderApi getDLProxyRecorderApi(){
        while (!mIsReady) {
            // wait
        }
        return DLProxyRecorderApi.getInstance(mContext,
                mPluginInfo.packageName);
    }

    public Context getHostContext() {
        return mContext;
    }

    public String getHostVersionName() {
        // Returns the host app's versionName, or null if the package lookup throws.
        String version = null;
        try {  
            PackageManager manager = mContext.getPackageManager();  
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0x00004000);  
            version = info.versionName;  
       } catch (Exception e) {  
           e.printStackTrace();  
       }  
        return version;
    }

}
