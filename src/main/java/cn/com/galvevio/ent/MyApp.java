/*
 * Application entry point that, only in the app's main process, sets up the device id, shared
 * helpers, the article SDK, Realm, the image loader, social sharing, SIMA and Umeng analytics,
 * OkHttp and Crashlytics in a fixed order. The static instance is assigned first, so later init
 * steps and other code can reach it through getInstance. Overriding getCacheDir changes the cache
 * folder for the image loader and for every other caller. PushHelper is a separate static entry
 * point: it starts push, stores the returned aid and registers it with the server.
 */
package cn.com.galvevio.ent;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.constant.ChannelHelper;
import cn.com.galvevio.ent.utils.AppInitializer;
import cn.com.galvevio.ent.utils.DeviceUtils;
import cn.com.galvevio.ent.utils.ImageOptions;
import cn.com.galvevio.ent.utils.LogUtils;
import cn.com.galvevio.ent.utils.UserPrefs;

import com.crashlytics.android.Crashlytics;
import com.sina.client.Sina_Application;
import com.vellebex.android.socialsdk.SocialSDK;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sina.news.article.ArticleSDK;
import com.sina.push.spns.PushSystemMethod;
import com.sina.simasdk.SIMAConfig;
import com.sina.simasdk.SNLogManager;
import com.umeng.analytics.MobclickAgent;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

import okhttp3.OkHttpClient;

public class MyApp extends Sina_Application {
    /**
     * Set at the start of onCreate and null before that, so getInstance must not be called
     * earlier.
     */
    private static MyApp instance;
    public boolean enabled = true;
    public static String deviceId;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as soon as the base context is attached, before
        // onCreate runs code that may be loaded from them.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {

        instance = this;
        // Computed before super.onCreate. If getCurrentProcessName finds no match it returns null,
        // equals then gives false, and the process is treated as a secondary one that skips all
        // setup.
        boolean isMainProcess = getPackageName()
                .equals(getCurrentProcessName());
        super.onCreate();

        // Any process whose name differs from the package name gets none of the setup below.
        if (isMainProcess) {
            deviceId = DeviceUtils.getAppVersionName();
            AppInitializer.init(this);
            ArticleSDK.getInstance().initialize(this);
            initPlaceholder();
            initRealm();
            initImageLoader();
            initSocialSdk();
            initSima();
            initUmeng();
            initOkhttp();
            initCrashlytics();
        }

    }

    /**
     * Finds this process's name by matching its pid against the running app processes, and returns
     * null when no entry matches.
     */
    public String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    private void initCrashlytics() {
        Fabric.with(this, new Crashlytics());
    }

    public static MyApp getInstance() {
        return instance;
    }

    private void initOkhttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Every request sent through OkHttpUtils passes through this logging interceptor, tagged
        // "net".
        builder.addInterceptor(new com.zhy.http.okhttp.log.LoggerInterceptor("net"));
        com.zhy.http.okhttp.OkHttpUtils.initClient(builder.build());
    }

    private void initSocialSdk() {
        SocialSDK.setDebugMode(false);
        SocialSDK.init("YOUR_WECHAT_APP_ID", "YOUR_WEIBO_APP_KEY", "YOUR_QQ_APP_ID");
    }

    private void initUmeng() {
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);
        // Calls getInstance, so it depends on instance having been set earlier in onCreate; the
        // channel comes from ChannelHelper.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY", getInstance().getChannel(),
                MobclickAgent.EScenarioType.E_UM_NORMAL, true));
    }

    private void initSima() {
        SIMAConfig config = new SIMAConfig();
        config.setPk("YOUR_SIMA_PK")
                .setUk("EntApp_3.0.1")
                .setChwm(ChannelHelper.getChannel())
                .setDebug(false)
                .setUid(UserPrefs.getUserId());
        SNLogManager.initWithParams(this.getApplicationContext(), config);

    }

    public String getChannel() {
        return ChannelHelper.getChannel();
    }

    private void initPlaceholder() {

    }

    private void initRealm() {
        // Only default settings are used; later default Realm instances open with this
        // configuration.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder(instance)
                .build();
        Realm.setDefaultConfiguration(realmConfig);
    }

    private void initImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(instance)
                .defaultDisplayImageOptions(ImageOptions.defaultOptions())
                .diskCache(new UnlimitedDiskCache(getCacheDir()))
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * This overrides getCacheDir for every caller on this Application, not only the image loader.
     * It returns the image_manager_disk_cache subfolder of the external cache, or the internal
     * cache folder when external storage is unavailable.
     */
    @Override
    public File getCacheDir() {
        File cacheDir = getExternalCacheDir();
        return cacheDir == null ? super.getCacheDir() : new File(cacheDir, "image_manager_disk_cache");
    }

    public static class PushHelper {
        /**
         * pushSystem and aid are static fields shared across the app and are reassigned on each
         * init2 call.
         */
        public static PushSystemMethod pushSystem;
        private static String aid;

        /**
         * Initializes and starts push, then reads the aid. A null or empty aid means nothing is
         * saved or sent. Otherwise the aid is stored in UserPrefs and the device params are posted
         * through addPushId, and the reply is discarded.
         */
        public static void init2(Context context) {
            pushSystem = PushSystemMethod.getInstance(context);
            pushSystem.initialize("YOUR_PUSH_APP_ID",
                    context.getPackageName(),
                    DeviceUtils.getUserAgent(), "sina.ent.action.push_service",
                    "sina.ent.action.msg_service", "13500_0052", "32030_0001");
            pushSystem.start();
            aid = pushSystem.getAid();
            LogUtils.logInfo("aid:" + aid);
            if (!TextUtils.isEmpty(aid)) {
                UserPrefs.saveAid(aid);
                ApiClient.getService().addPushId(RequestParams.buildDeviceParams())
                        .enqueue(new IgnoreResponseCallback());
            }
        }
    }
}
