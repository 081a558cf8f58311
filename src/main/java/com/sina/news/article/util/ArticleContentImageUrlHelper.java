/*
 * Rewrites image URLs on the Sina image host so that the server returns a copy sized for the
 * device, and can turn such a URL back into the original. getAdaptedScreenWidth buckets the device
 * width into a standard width and caches it in sAdaptedScreenWidth. initPictureModel divides that
 * width into the sScreenWidth_* fields, which getImageUrl picks from by image type. Every sizing
 * path ends in the private four-argument refactorImageUrl, which inserts or substitutes a
 * wXX[hXX...]qYYndr segment. initPictureModel must run before getImageUrl and the picture-module
 * methods, because they read the static fields directly and see 0 otherwise.
 */
package com.sina.news.article.util;

import android.text.TextUtils;

import com.sina.news.article.ArticleSDK;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 图片处理帮助类,作为统一处理图片的入口
 * 
 */
public class ArticleContentImageUrlHelper {
    /* SinaImage host */
    public static final String K_IMAGE_HOST = "l.sinaimg.cn";

    /* SinaImageUrl 单张图片 */
    private static final Pattern IMAGE_URL_PATTERN = Pattern
            .compile("w\\d{2,4}(h\\d{2,4})?(l\\d{1,3})?(t\\d{1,3})?q\\d{1,3}(z1)?ndr\\.\\w+");

    /* SinaImageUrl formatter */
    private static final String IMAGE_URL_FORMATTER = "w%dq%dndr";
    /* SinaImageUrl formatter */
    private static final String IMAGE_URL_FORMATTER_WITH_HEIGHT = "w%dh%dl%dt%dq%dz1ndr";

    private static final String IMAGE_URL_CODE = "ndr";

    private static final String IMAGE_URL_ORIGINAL = "original";

    private static final String MIME_GIF = ".gif";

    /** 焦点图 */
    public static final int IMAGE_FOCUS = 0;
    /* 列表头图 小图 */
    public static final int IMAGE_LIST_SMALL = 1;
    /* 列表头图 组图 */
    public static final int IMAGE_LIST_PICS = 2;
    /* 列表头图 大图 */
    public static final int IMAGE_LIST_BIG = 3;
    /* 头图(非列表) */
    public static final int IMAGE_HD = 4;
    /* 视频预览图 */
    public static final int IMAGE_VIDEO_PREVIEW = 5;
    /* 直播消息头图 */
    public static final int IMAGE_LIVING = 6;
    /* 召回页头图 */
    public static final int IMAGE_COVER_STORY = 7;
    /* 正文大尺寸 */
    public static final int IMAGE_CONTENT_BIG = 8;
    /* 正文小尺寸 */
    public static final int IMAGE_CONTENT_SMALL = 9;
    /* 频道栏目列表头图 */
    public static final int IMAGE_CHANNEL_LIST_ICON = 10;
    /* 赛程直播头图 */
    public static final int IMAGE_LIST_MATCH_LIVE = 11;

    /**
     * Each field is the adapted width divided by the factor in its name and is set by
     * initPictureModel. With 720 they become 720, 480, 360, 240, 180 and 144 (truncated), and they
     * are all 0 until then.
     */
    public static int sScreenWidth_1_0;
    public static int sScreenWidth_1_5;
    public static int sScreenWidth_2_0;
    public static int sScreenWidth_3_0;
    public static int sScreenWidth_4_0;
    public static int sScreenWidth_5_0;

    /**
     * Caches the bucketed width. A value of 0 means it is not yet computed, and
     * getAdaptedScreenWidth fills it on the first call.
     */
    private static float sAdaptedScreenWidth = 0f;

    /**
     * 初始化图片规格
     */
    public static void initPictureModel() {
        // 获得适配后的屏幕宽度
        sAdaptedScreenWidth = getAdaptedScreenWidth();
        // 将实际px计算成图片真实宽度
        sScreenWidth_1_0 = (int) (sAdaptedScreenWidth / ADAPT_DIVIDER_1_0);
        sScreenWidth_1_5 = (int) (sAdaptedScreenWidth / ADAPT_DIVIDER_1_5);
        sScreenWidth_2_0 = (int) (sAdaptedScreenWidth / ADAPT_DIVIDER_2_0);
        sScreenWidth_3_0 = (int) (sAdaptedScreenWidth / ADAPT_DIVIDER_3_0);
        sScreenWidth_4_0 = (int) (sAdaptedScreenWidth / ADAPT_DIVIDER_4_0);
        sScreenWidth_5_0 = (int) (sAdaptedScreenWidth / ADAPT_DIVIDER_5_0);
    }

    /**
     * 对新浪图床的图片url追加或替换裁图参数; 已带裁图参数的url保持不变
     */
    private static String refactorImageUrl(String url, int width, int height, int quality) {
        // Null or empty input yields an empty string, not null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // 新浪图床
        if (!url.contains(K_IMAGE_HOST)) {
            // URLs not on the Sina image host are returned as they are.
            return url;
        }

        int index = url.lastIndexOf("/");
        if (-1 == index) {
            return url;
        }
        // A trailing slash leaves no file name to rewrite, so the URL is returned untouched.
        if (index >= url.length() - 1) {
            return url;
        }

        String s = url.substring(index + 1);
        // A last segment that already matches the crop pattern, such as w720q75ndr.jpg, is
        // returned unchanged, so calling this twice does not stack parameters.
        if (IMAGE_URL_PATTERN.matcher(s).matches()) {
            return url;
        }

        String parameter = "";

        // With a height, the crop form fixes the left and top values at 50 and adds z1, so width
        // 360 and height 240 give w360h240l50t50q75z1ndr. Otherwise only width and quality are
        // used, as in w720q75ndr.
        if (height > 0) {
            parameter = String.format(Locale.getDefault(), IMAGE_URL_FORMATTER_WITH_HEIGHT, width, height,
                    50, 50,
                    quality);
        } else {
            parameter = String.format(Locale.getDefault(), IMAGE_URL_FORMATTER, width, quality);
        }
        String result = "";
        // An "original" file name is replaced in place, so .../original.jpg becomes
        // .../w720q75ndr.jpg. Any other name keeps the whole URL and gains a new segment plus the
        // suffix, so .../pic.jpg becomes .../pic.jpg/w720q75ndr.jpg.
        if (s.startsWith(IMAGE_URL_ORIGINAL)) {
            result = url.substring(0, index + 1) + s.replace(IMAGE_URL_ORIGINAL, parameter);
        } else {
            result = url + "/" + parameter + getSuffix(url);
        }

        return result;
    }

    /**
     * 通过传入的参数1.图片url 2.尺寸类型(详情见IMAGE_XXX) 获取处理后的url
     * 
     * @param url
     *            原始的url
     * @param type
     *            尺寸类型
     * @return 处理后的url
     */
    public static String getImageUrl(String url, int type) {
        // Null or empty input returns "" before any type is checked.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String imgUrl = url;
        // Each image type picks one precomputed width and no height, e.g. IMAGE_LIST_SMALL on a
        // 720 bucket uses 180. The content types and any unknown value leave the URL unchanged
        // apart from trimming.
        switch (type) {
        case IMAGE_CHANNEL_LIST_ICON:
            imgUrl = refactorImageUrl(imgUrl, sScreenWidth_5_0, 0);
            break;
        case IMAGE_FOCUS:
            imgUrl = refactorImageUrl(imgUrl, sScreenWidth_1_0, 0);
            break;
        case IMAGE_LIST_SMALL:
            imgUrl = refactorImageUrl(imgUrl, sScreenWidth_4_0, 0);
            break;
        case IMAGE_LIST_PICS:
            imgUrl = refactorImageUrl(imgUrl, sScreenWidth_4_0, 0);
            break;
        case IMAGE_LIST_BIG:
            imgUrl = refactorImageUrl(imgUrl, sScreenWidth_1_0, 0);
            break;
        case IMAGE_HD:
            imgUrl = refactorImageUrl(imgUrl, sScreenWidth_1_0, 0);
            break;
        case IMAGE_VIDEO_PREVIEW:
            imgUrl = refactorImageUrl(imgUrl, sScreenWidth_1_0, 0);
            break;
        case IMAGE_LIVING:
            imgUrl = refactorImageUrl(imgUrl, sScreenWidth_4_0, 0);
            break;
        case IMAGE_COVER_STORY:
            imgUrl = refactorImageUrl(imgUrl, sScreenWidth_1_0, 0);
            break;
        case IMAGE_LIST_MATCH_LIVE:
            imgUrl = refactorImageUrl(imgUrl, sScreenWidth_4_0, 0);
            break;
        case IMAGE_CONTENT_BIG:
        case IMAGE_CONTENT_SMALL:
            break;
        default:
            break;
        }

        // Trimming applies on every path, including URLs that were not rewritten.
        return imgUrl.trim();
    }

    public static String refactorImageUrl_1_0(String url) {
        // These helpers derive the width from getAdaptedScreenWidth on each call instead of from
        // the sScreenWidth_* fields, so they work without initPictureModel. For example, a 720
        // bucket divided by 3 gives 240.
        float f = getAdaptedScreenWidth() / ADAPT_DIVIDER_1_0;
        return refactorImageUrl(url, (int) f, 0);
    }

    public static String refactorImageUrl_1_0(String url, int height) {
        float f = getAdaptedScreenWidth() / ADAPT_DIVIDER_1_0;
        // A positive height switches to the crop form with fixed left and top values, while 0 or
        // less keeps the width-only form.
        return refactorImageUrl(url, (int) f, height);
    }

    public static String refactorImageUrl_1_5(String url) {
        float f = getAdaptedScreenWidth() / ADAPT_DIVIDER_1_5;
        return refactorImageUrl(url, (int) f, 0);
    }

    public static String refactorImageUrl_2_0(String url) {
        float f = getAdaptedScreenWidth() / ADAPT_DIVIDER_2_0;
        return refactorImageUrl(url, (int) f, 0);
    }

    public static String refactorImageUrl_3_0(String url) {
        float f = getAdaptedScreenWidth() / ADAPT_DIVIDER_3_0;
        return refactorImageUrl(url, (int) f, 0);
    }

    public static String refactorImageUrl_3_0(String url, int height) {
        float f = getAdaptedScreenWidth() / ADAPT_DIVIDER_3_0;
        return refactorImageUrl(url, (int) f, height);
    }

    public static String refactorImageUrl_4_0(String url) {
        float f = getAdaptedScreenWidth() / ADAPT_DIVIDER_4_0;
        return refactorImageUrl(url, (int) f, 0);
    }

    public static String refactorImageUrl_4_0(String url, int height) {
        float f = getAdaptedScreenWidth() / ADAPT_DIVIDER_4_0;
        return refactorImageUrl(url, (int) f, height);
    }

    public static String refactorImageUrl_5_0(String url) {
        float f = getAdaptedScreenWidth() / ADAPT_DIVIDER_5_0;
        return refactorImageUrl(url, (int) f, 0);
    }

    /**
     * Divider
     */
    private static final float ADAPT_DIVIDER_1_0 = 1f;
    private static final float ADAPT_DIVIDER_1_5 = 1.5f;
    private static final float ADAPT_DIVIDER_2_0 = 2f;
    private static final float ADAPT_DIVIDER_3_0 = 3f;
    private static final float ADAPT_DIVIDER_4_0 = 4f;
    private static final float ADAPT_DIVIDER_5_0 = 5f;

    /**
     * 分辨率尺寸
     */
    private static final float ADAPT_SCREEN_1080 = 1080f;
    /**
     * These are the buckets used by getAdaptedScreenWidth. A device width maps to the largest
     * bucket strictly below it.
     */
    private static final float ADAPT_SCREEN_720 = 720f;
    private static final float ADAPT_SCREEN_640 = 640f;
    private static final float ADAPT_SCREEN_540 = 540f;
    private static final float ADAPT_SCREEN_480 = 480f;
    private static final float ADAPT_SCREEN_320 = 320f;
    private static final float ADAPT_SCREEN_240 = 240f;

    /**
     * 图片处理规则: wXX[hXX]qYYndr, ndr 是sina的参数，w h l t 为图片参数，XX为长度，YY为清晰度,
     * l为左边距xx，t为顶边距xx
     * 
     * @param url
     *            : 代表图片的url地址
     * @param width
     *            : 代表图片的宽度
     * @param height
     *            : 代表图片的高度
     * @return : 代表替换宽-高后的url
     */
    public static String refactorImageUrl(String url, int width, int height) {
        // The public entry point, which applies the default quality of 75.
        return refactorImageUrl(url, width, height, URL_QUALITY_DEFAULT);
    }

    /**
     * 获取原始url
     * 
     * @param url
     * @return
     */
    public static String getOriginalUrl(String url) {
        // Null or empty input gives "".
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        int index = url.lastIndexOf("/");
        if (-1 == index) {
            return url;
        }
        if (index >= url.length() - 1) {
            return url;
        }

        String s = url.substring(index + 1);
        // Only a last segment that matches the crop pattern is converted. Anything else, including
        // an URL that already ends in original, comes back unchanged.
        if (!IMAGE_URL_PATTERN.matcher(s).matches()) {
            return url;
        }

        // 获取原始图
        s = "original" + getSuffix(url);
        String result = url;
        // The file name becomes "original" plus the URL's suffix, so .../w720q75ndr.jpg becomes
        // .../original.jpg.
        result = url.substring(0, index + 1) + s;

        return result;
    }

    /**
     * 获取适配后的屏幕宽度
     * 
     * @return 按设备宽度取档后的标准宽度
     */
    private static float getAdaptedScreenWidth() {
        // Once computed, the bucket is reused and the SDK config is not read again, so later
        // changes to the device width are ignored.
        if (sAdaptedScreenWidth > 0) {
            return sAdaptedScreenWidth;
        }
        ArticleSDK.ArticleSDKConfig sdkConfig = ArticleSDK.getInstance().getSdkConfig();

        float realWidth = sdkConfig.getDeviceWidth();

        // The comparisons are strict, so a width equal to a bucket falls to the next lower one.
        // 1080 maps to 720, 1440 maps to 1080, and 320 or below maps to 240.
        if (1080 < realWidth) {
            sAdaptedScreenWidth = ADAPT_SCREEN_1080;
        } else if (720 < realWidth) {
            sAdaptedScreenWidth = ADAPT_SCREEN_720;
        } else if (640 < realWidth) {
            sAdaptedScreenWidth = ADAPT_SCREEN_640;
        } else if (540 < realWidth) {
            sAdaptedScreenWidth = ADAPT_SCREEN_540;
        } else if (480 < realWidth) {
            sAdaptedScreenWidth = ADAPT_SCREEN_480;
        } else if (320 < realWidth) {
            sAdaptedScreenWidth = ADAPT_SCREEN_320;
        } else {
            sAdaptedScreenWidth = ADAPT_SCREEN_240;
        }

        return sAdaptedScreenWidth;
    }

    public static String getSuffix(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // The last dot is searched across the whole URL, so .../pic.jpg gives .jpg. If the file
        // name has no dot, the result is the text after the last dot elsewhere in the URL.
        int index = url.lastIndexOf(".");
        if (-1 == index) {
            return "";
        }

        return url.substring(index);
    }

    public static boolean isGif(String url) {
        // The comparison ignores case, so .GIF also counts.
        return MIME_GIF.equalsIgnoreCase(getSuffix(url));
    }

    private static final int URL_QUALITY_DEFAULT = 75;

    /**
     * 单图，三图及以上
     */
    public static String getPicModuleThreeCoversLeftImageUrl(String url) {
        // Reads the cached width directly, so it is 0 until initPictureModel or another width
        // lookup has run. With 720 this gives width 360 and height 540, a 2:3 portrait crop.
        int width = (int) (sAdaptedScreenWidth / 2);
        int height = width * 3 / 2;
        int quality = URL_QUALITY_DEFAULT;
        return refactorImageUrl(url, width, height, quality);
    }

    /**
     * 单图，三图及以上
     */
    public static String getPicModuleThreeCoversRightImageUrl(String url) {
        int width = (int) (sAdaptedScreenWidth / 2);
        // A width of 360 gives height 270, a 4:3 landscape crop.
        int height = width * 3 / 4;
        int quality = URL_QUALITY_DEFAULT;
        return refactorImageUrl(url, width, height, quality);
    }

    public static String getPicModuleFourCoversImageUrl(String url) {
        int width = (int) (sAdaptedScreenWidth / 2);
        // A width of 360 gives height 240, a 3:2 landscape crop.
        int height = width * 2 / 3;
        int quality = URL_QUALITY_DEFAULT;
        return refactorImageUrl(url, width, height, quality);
    }

    public static String getPicModuleFiveCoversLeftImageUrl(String url) {
        int width = (int) (sAdaptedScreenWidth / 2);
        // This is a square crop, 360 by 360 on a 720 bucket.
        int height = width;
        int quality = URL_QUALITY_DEFAULT;
        return refactorImageUrl(url, width, height, quality);
    }

    /**
     * 推荐文章的图片处理
     */
    public static String refactorRecommendImageUrl(String url) {
        // Uses a quarter of the adapted width with a 4:3 ratio, so 720 gives 180 by 135.
        int width = (int) (sAdaptedScreenWidth / 4);
        int height = width * 3 / 4;
        int quality = URL_QUALITY_DEFAULT;
        return refactorImageUrl(url, width, height, quality);
    }

}
