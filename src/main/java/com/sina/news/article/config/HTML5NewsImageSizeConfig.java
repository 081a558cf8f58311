/*
 * Derives pixel sizes for article page elements from the device screen, computing them all once in
 * the constructor and exposing each through a getter and setter pair. The constructor turns the
 * SDK config's device width into a density-independent width. It sizes the top banner, content
 * pictures and Weibo pictures from that width, while group pictures and media channel icons get
 * fixed values. A setter can overwrite any value later, and nothing recomputes the values derived
 * from it.
 */
package com.sina.news.article.config;

import com.sina.news.article.ArticleSDK;

public class HTML5NewsImageSizeConfig
{
    
    public HTML5NewsImageSizeConfig(ArticleSDK.ArticleSDKConfig sdkConfig)
    {
        // Dividing by density gives a density-independent width, for example 1080 at density 3
        // gives 360. The cast to int drops any fraction.
        int width = (int) (sdkConfig.getDeviceWidth() / sdkConfig.getDeviceDensity());
        
        setTopBannerWidth(width);
        // Keeps a 320:60 banner ratio based on the stored width, so 360 gives 21600 / 320 = 67
        // after integer division.
        setGetTopBannerHeight(getTopBannerWidth() * 60 / 320);
        // Subtracts 40 from the width, so 360 gives 320. A width under 40 makes this negative.
        setPicWidth(width - 40);
        // The height is three quarters of the picture width, so 320 gives 240.
        setPicHeight((int) (getPicWidth() * 0.75));
        
        setGroupPicWidth(250);
        setGroupPicHeight(188);
        
        // Subtracts 42 from the width and takes 80 percent, so 360 gives 318 * 0.8 = 254.4,
        // truncated to 254.
        setMaxWeiboPicSize((int) ((width - 20 - 20 - 2) * 0.8));
        // The min and small sizes are fractions of the max, so they must be set after it. A max of
        // 254 gives 63 here and 84 on the next line.
        setMinWeiboPicSize(getMaxWeiboPicSize() / 4);
        setSmallWeiboPicSize(getMaxWeiboPicSize() / 3);
        
        setMediaChannelIconHeight(40);
        setMediaChannelIconWidth(40);
    }
    
    /**
     * 根据不同分辨率手机,自适应顶部banner的大小
     */
    // 顶部banner宽度
    int topBannerWidth;
    
    // 顶部banner高度
    
    int getTopBannerHeight;
    
    public int getTopBannerWidth()
    {
        return topBannerWidth;
    }
    
    public void setTopBannerWidth(int topBannerWidth)
    {
        this.topBannerWidth = topBannerWidth;
    }
    
    public int getGetTopBannerHeight()
    {
        return getTopBannerHeight;
    }
    
    public void setGetTopBannerHeight(int getTopBannerHeight)
    {
        this.getTopBannerHeight = getTopBannerHeight;
    }
    
    /**
     * A mutable static shared by every instance. The constructor neither reads nor sets it.
     */
    static public int WeiboPictureRadio = 4;
    
    /**
     * The constructor does not set this, so it stays 0 until its setter is called.
     */
    int weiboPicRationThreshold;
    
    public int getWeiboPicRationThreshold()
    {
        return weiboPicRationThreshold;
    }
    
    public void setWeiboPicRationThreshold(int weiboPicRationThreshold)
    {
        this.weiboPicRationThreshold = weiboPicRationThreshold;
    }
    
    // 图片宽度
    int picWidth;
    
    // 图片高度
    int picHeight;
    
    public int getPicWidth()
    {
        return picWidth;
    }
    
    public void setPicWidth(int picWidth)
    {
        this.picWidth = picWidth;
    }
    
    public int getPicHeight()
    {
        return picHeight;
    }
    
    public void setPicHeight(int picHeight)
    {
        this.picHeight = picHeight;
    }
    
    int groupPicWidth;
    
    int groupPicHeight;
    
    public int getGroupPicWidth()
    {
        return groupPicWidth;
    }
    
    public void setGroupPicWidth(int groupPicWidth)
    {
        this.groupPicWidth = groupPicWidth;
    }
    
    public int getGroupPicHeight()
    {
        return groupPicHeight;
    }
    
    public void setGroupPicHeight(int groupPicHeight)
    {
        this.groupPicHeight = groupPicHeight;
    }
    
    int maxWeiboPicSize;
    
    public int getMaxWeiboPicSize()
    {
        return maxWeiboPicSize;
    }
    
    public void setMaxWeiboPicSize(int maxWeiboPicSize)
    {
        this.maxWeiboPicSize = maxWeiboPicSize;
    }
    
    int minWeiboPicSize;
    
    public int getMinWeiboPicSize()
    {
        return minWeiboPicSize;
    }
    
    public void setMinWeiboPicSize(int minWeiboPicSize)
    {
        this.minWeiboPicSize = minWeiboPicSize;
    }
    
    int smallWeiboPicSize;
    
    public int getSmallWeiboPicSize()
    {
        return smallWeiboPicSize;
    }
    
    public void setSmallWeiboPicSize(int smallWeiboPicSize)
    {
        this.smallWeiboPicSize = smallWeiboPicSize;
    }
    
    int mediaChannelIconWidth;
    
    public int getMediaChannelIconWidth()
    {
        return mediaChannelIconWidth;
    }
    
    public void setMediaChannelIconWidth(int mediaChannelIconWidth)
    {
        this.mediaChannelIconWidth = mediaChannelIconWidth;
    }
    
    int mediaChannelIconHeight;
    
    public int getMediaChannelIconHeight()
    {
        return mediaChannelIconHeight;
    }
    
    public void setMediaChannelIconHeight(int mediaChannelIconHeight)
    {
        this.mediaChannelIconHeight = mediaChannelIconHeight;
    }
    
}
