/*
 * Stand-in for the article SDK's entry point (com.sina.news.article.ArticleSDK, not in the tree):
 * one instance holding the settings the in-tree article code reads (context, screen size, night
 * mode, font size, network pictures) and the image sizes worked out from the screen.
 */
package com.sina.news.article;

import android.content.Context;
import android.util.DisplayMetrics;

import com.sina.news.article.config.HTML5NewsImageSizeConfig;

public class ArticleSDK {
    private static ArticleSDK sInstance;

    private ArticleSDKConfig mSdkConfig = new ArticleSDKConfig();
    private HTML5NewsImageSizeConfig mHtml5NewsImageSizeConfig;

    public static synchronized ArticleSDK getInstance() {
        if (sInstance == null) {
            sInstance = new ArticleSDK();
        }
        return sInstance;
    }

    private ArticleSDK() {
    }

    /**
     * Keeps the application context and reads the screen size, from which the image sizes follow.
     */
    public void initialize(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mSdkConfig.ctx = appContext;
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        mSdkConfig.deviceWidth = dm.widthPixels;
        mSdkConfig.deviceHeight = dm.heightPixels;
        mSdkConfig.deviceDensity = dm.density;
        mHtml5NewsImageSizeConfig = new HTML5NewsImageSizeConfig(mSdkConfig);
    }

    public ArticleSDKConfig getSdkConfig() {
        return mSdkConfig;
    }

    public HTML5NewsImageSizeConfig getHtml5NewsImageSizeConfig() {
        return mHtml5NewsImageSizeConfig;
    }

    public static class ArticleSDKConfig {
        private Context ctx;
        private int deviceWidth;
        private int deviceHeight;
        private float deviceDensity = 1f;
        private boolean nightMode;
        private String fontSize;
        private boolean isLoadNetPic = true;

        public Context getCtx() {
            return ctx;
        }

        public int getDeviceWidth() {
            return deviceWidth;
        }

        public int getDeviceHeight() {
            return deviceHeight;
        }

        public float getDeviceDensity() {
            return deviceDensity;
        }

        public boolean isNightMode() {
            return nightMode;
        }

        public void setNightMode(boolean nightMode) {
            this.nightMode = nightMode;
        }

        public String getFontSize() {
            return fontSize;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public boolean isLoadNetPic() {
            return isLoadNetPic;
        }

        public void setIsLoadNetPic(boolean isLoadNetPic) {
            this.isLoadNetPic = isLoadNetPic;
        }
    }
}
