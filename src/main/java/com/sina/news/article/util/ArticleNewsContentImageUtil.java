/*
 * Rewrites article image URLs for each kind of image slot and sizes Weibo pictures and
 * picture-group thumbnails. refactorUrl switches on ImageElementType and hands the URL to a small
 * private wrapper. Each wrapper picks one ArticleContentImageUrlHelper rewrite, most often
 * refactorImageUrl_1_0, some with a width taken from a helper screen-width field. The Weibo
 * methods compare a picture's long-to-short side ratio with
 * HTML5NewsImageSizeConfig.WeiboPictureRadio to choose between the 2_0 and 4_0 rewrites.
 * processWeiboPicBig also writes display and wrap sizes back onto the Pic. Group sizes come from
 * integer resources reached through the ArticleSDK singleton.
 */
package com.sina.news.article.util;

import com.sina.news.article.ArticleSDK;
import com.sina.news.article.R;
import com.sina.news.article.bean.NewsContent;
import com.sina.news.article.config.HTML5NewsImageSizeConfig;
import com.sina.news.article.constants.ImageElementType;

public class ArticleNewsContentImageUtil {

    /**
     * Any type without a case here, PicGroup among them, reaches the default and throws a
     * RuntimeException. HdPicModuleGroup and VideoGroupPic share refactorGroupStyleModule. A null
     * elementType throws NullPointerException when the enum switch runs.
     */
    public static String refactorUrl(String url, ImageElementType elementType) {
        switch (elementType) {
            case TopBanner:
                return refactorTopBanner(url);

            case AdBanner:
                return refactorAdBanner(url);

            case SinglePic:
                return refactorSingleImage(url);

            case WeiboGroup:
                return refactorWeiBoGroup(url);

            case PicModule:
                return refactorPicModule(url);

            case HdPicGroup:
                return refactorHdPicGroup(url);

            case HdPicModuleGroup:
                return refactorGroupStyleModule(url);

            case SingleHdPicModule:
                return refactorHdPicModule(url);

            case TitlePic:
                return refactorTitlePic(url);

            case SingleVideoPic:
                return refactorSingleVideoPic(url);

            case VideoGroupPic:
                return refactorGroupStyleModule(url);

            case DeepRead:
                return refactorDeepRead(url);

            case LiveModule:
                return refactorLiveModule(url);

            case MediaChannel:
                return refactorMediaModule(url);

            case WeiboBigNormal:
                return refactorWeiboBigNormal(url);

            case WeiboBigXLong:
                return refactorWeiboBigXLong(url);

            case WeiboSmall:
                return refactorWeiboSmall(url);

            case PicModuleThreeCoversLeft:
                return refactorPicModuleThreeCoversLeft(url);

            case PicModuleThreeCoversRight:
                return refactorPicModuleThreeCoversRight(url);

            case PicModuleFourCovers:
                return refactorPicModuleFourCovers(url);

            case PicModuleFiveCoversLeft:
                return refactorPicModuleFiveCoversLeft(url);

            case RecommendImage:
                return refactorRecommendImage(url);

            default:
                throw new RuntimeException("Unsupported Image Type");
        }
    }

    private static String refactorRecommendImage(String url) {
        return ArticleContentImageUrlHelper.refactorRecommendImageUrl(url);
    }

    /**
     * Only HdPicGroup and PicGroup use the target size, through refactorPicGroup, so HdPicGroup
     * skips refactorHdPicGroup here. Every other type falls back to the two-argument overload, and
     * the width and height are ignored.
     */
    public static String refactorUrl(String url, ImageElementType elementType, int targetWidth, int targetHeight) {
        switch (elementType) {
            case HdPicGroup:
            case PicGroup:
                return refactorPicGroup(url, targetWidth, targetHeight);

            default:
                return refactorUrl(url, elementType);
        }
    }

    private static String refactorTopBanner(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_1_0(url);
    }

    private static String refactorAdBanner(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_1_0(url);
    }

    private static String refactorSingleImage(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_1_0(url);
    }

    private static String refactorPicGroup(String url, int targetWidth, int targetHeight) {
        return ArticleContentImageUrlHelper.refactorImageUrl(url, targetWidth, targetHeight);
    }

    /**
     * The requested width is three quarters of sScreenWidth_1_0, truncated by the int cast; for
     * example 1080 gives 810.
     */
    private static String refactorGroupStyleModule(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_1_0(
                url, ((int) (ArticleContentImageUrlHelper.sScreenWidth_1_0 * 0.75)));
    }

    private static String refactorHdPicGroup(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_1_0(url);
    }

    private static String refactorPicModule(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_1_0(url);
    }

    private static String refactorHdPicModule(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_1_0(url);
    }
    private static String refactorWeiBoGroup(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_1_0(url);
    }

    private static String refactorSingleVideoPic(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_1_0(
                url, (int) (ArticleContentImageUrlHelper.sScreenWidth_1_0 * 0.75));
    }

    /**
     * DeepRead uses the 4_0 rewrite scaled from sScreenWidth_4_0, not the 1_0 width used by the
     * other three-quarter slots.
     */
    private static String refactorDeepRead(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_4_0(
                url, (int) (ArticleContentImageUrlHelper.sScreenWidth_4_0 * 0.75));
    }

    private static String refactorTitlePic(String url) {
        // Title pictures ask for the full 1_0 screen width, not a fraction of it.
        return ArticleContentImageUrlHelper.refactorImageUrl_1_0(url, ArticleContentImageUrlHelper.sScreenWidth_1_0);
    }

    private static String refactorPicModuleThreeCoversLeft(String url) {
        return ArticleContentImageUrlHelper.getPicModuleThreeCoversLeftImageUrl(url);
    }

    private static String refactorPicModuleThreeCoversRight(String url) {
        return ArticleContentImageUrlHelper.getPicModuleThreeCoversRightImageUrl(url);
    }

    private static String refactorPicModuleFourCovers(String url) {
        return ArticleContentImageUrlHelper.getPicModuleFourCoversImageUrl(url);
    }

    private static String refactorPicModuleFiveCoversLeft(String url) {
        return ArticleContentImageUrlHelper.getPicModuleFiveCoversLeftImageUrl(url);
    }

    private static String refactorLiveModule(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_1_0(url);
    }

    private static String refactorMediaModule(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_5_0(url);
    }

    private static String refactorWeiboBigNormal(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_1_0(url);
    }

    private static String refactorWeiboBigXLong(String url) {
        return ArticleContentImageUrlHelper.refactorImageUrl_4_0(url);
    }

    private static String refactorWeiboSmall(String url) {
        // Small Weibo pictures ask for the full sScreenWidth_3_0 width.
        return ArticleContentImageUrlHelper.refactorImageUrl_3_0(url, ArticleContentImageUrlHelper.sScreenWidth_3_0);
    }

    /**
     * The result is the longer side divided by the shorter, so it is at least 1.0 whenever both
     * sides are positive; for example 300x600 gives 2.0. If the shorter side is zero or negative,
     * the result is 0.0, not a division by zero. A null pic throws NullPointerException.
     */
    public static double getPicRatio(NewsContent.Pic pic) {
        int width = pic.getWidth();
        int height = pic.getHeight();

        int temp_w = Math.max(width, height);
        int temp_h = Math.min(width, height);

        return temp_h > 0 ? 1.0 * temp_w / temp_h : 0.0d;
    }

    /**
     * Returns an empty string for null. It chooses the same URL as processWeiboPicBig but leaves
     * pic unchanged. The 4_0 rewrite is used only when the ratio exceeds WeiboPictureRadio and the
     * picture is not wider than it is tall.
     */
    public static String getWeiboPicBigUrl(NewsContent.Pic pic) {
        if (pic == null) {
            return "";
        } else {
            String url = pic.getKpic();
            if (getPicRatio(pic) <= HTML5NewsImageSizeConfig.WeiboPictureRadio) {
                return ArticleContentImageUrlHelper.refactorImageUrl_2_0(url);
            } else {
                if (pic.getWidth() > pic.getHeight()) {
                    // 宽图
                    return ArticleContentImageUrlHelper.refactorImageUrl_2_0(url);
                } else {
                    // 长图
                    return ArticleContentImageUrlHelper.refactorImageUrl_4_0(url);
                }
            }
        }
    }

    /**
     * Within the ratio, the longer side is set to the maximum size and the other side is scaled
     * with ceil; with a maximum of 300, a 400x200 picture becomes 300x150, and the wrap box equals
     * the display size. Beyond the ratio, the shorter side is set to the minimum size and the
     * longer side is scaled. The wrap box then limits only the longer side to the maximum; with a
     * minimum of 100 and a maximum of 300, a 1000x200 picture displays at 500x100 inside a 300x100
     * wrap.
     */
    public static void processWeiboPicBig(NewsContent.Pic pic) {
        if (pic == null) {
            return;
        }
        String url = pic.getKpic();
        int originWidth = pic.getWidth();
        int originHeight = pic.getHeight();
        int displayWidth;
        int displayHeight;
        int optimizedWidth;
        int optimizedHeight;

        HTML5NewsImageSizeConfig imageSizeConfig = ArticleSDK.getInstance().getHtml5NewsImageSizeConfig();

        // A picture with a zero side gets a ratio of 0.0, so it always takes this branch. That is
        // why only the tall case below guards against originHeight being zero.
        if (getPicRatio(pic) <= HTML5NewsImageSizeConfig.WeiboPictureRadio) {
            // 比例范围图
            if (originWidth > originHeight) {
                // 宽图，按图片宽度优化图片显示尺寸
                displayWidth = imageSizeConfig.getMaxWeiboPicSize();
                // 若宽确定，调整比例，计算合理的高
                displayHeight = (int) (Math.ceil((displayWidth * 1.0 * originHeight) / originWidth));
            } else {
                // 长图，按图像高度优化图片显示尺寸
                displayHeight = imageSizeConfig.getMaxWeiboPicSize();
                // 若高确定，调整比例，计算合理的宽
                displayWidth = (originHeight > 0) ? (int) Math.ceil((displayHeight * 1.0 * originWidth) / originHeight): 0;
            }

            optimizedWidth = displayWidth;
            optimizedHeight = displayHeight;
            url = ArticleContentImageUrlHelper.refactorImageUrl_2_0(pic.getKpic());
        } else {
            if (originWidth > originHeight) {
                // 宽图，按图片高度优化
                displayHeight = imageSizeConfig.getMinWeiboPicSize();
                // For a wide picture the displayed width is usually larger than the maximum, so
                // the wrap width below is what limits the frame.
                displayWidth = (int) Math.ceil((displayHeight * 1.0 * originWidth) / originHeight);

                // 外框宽度不超过最大宽度
                optimizedWidth = (displayWidth > imageSizeConfig.getMaxWeiboPicSize()) ? imageSizeConfig.getMaxWeiboPicSize() : displayWidth;
                optimizedHeight = displayHeight;
                url = ArticleContentImageUrlHelper.refactorImageUrl_2_0(pic.getKpic());
            } else {
                // 长图，按图片宽度优化
                displayWidth = imageSizeConfig.getMinWeiboPicSize();
                // The tall case mirrors the wide case: the width is fixed at the minimum and the
                // height can be longer than the maximum.
                displayHeight = (int) Math.ceil((displayWidth * 1.0 * originHeight) / originWidth);

                // 外框高度不超过最大高度
                optimizedHeight = (displayHeight > imageSizeConfig.getMaxWeiboPicSize()) ? imageSizeConfig.getMaxWeiboPicSize() : displayHeight;
                optimizedWidth = displayWidth;
                url = ArticleContentImageUrlHelper.refactorImageUrl_4_0(pic.getKpic());
            }
        }

        // The source dimensions are overwritten here, so a second call scales from the already
        // displayed size instead of the original.
        pic.setWidth(displayWidth);
        pic.setHeight(displayHeight);
        pic.setWrapWidth(optimizedWidth);
        pic.setWrapHeight(optimizedHeight);
        pic.setKpic(url);
    }

    /**
     * Only the URL is rewritten. Width and height are set to 0, so getPicRatio on this pic
     * afterwards returns 0.0.
     */
    public static void processWeiboPicSmall(NewsContent.Pic pic) {
        if (pic == null) {
            return;
        }
        String url = refactorUrl(pic.getKpic(), ImageElementType.WeiboSmall);
        int width = 0;
        int height = 0;
        pic.setWidth(width);
        pic.setHeight(height);
        pic.setKpic(url);
    }

    /**
     * Widths up to 125 return 125. Above that, a width at or beyond the group width returns the
     * group width. Otherwise the middle size min(150, group width) is used, unless the input is
     * larger than it. With a group width of 200: 140 gives 150, 180 gives 200, and 250 gives 200.
     * With a group width of 100, any input above 125 gives 100.
     */
    public static int getPicGroupAdaptedWidth(int kpicWidth) {
        int keyPicSize = 125;

        if (kpicWidth > 125) {
            int maxSize = getGroupPictureWidth();

            if (kpicWidth >= maxSize) {
                keyPicSize = maxSize;
            } else if (kpicWidth > 125) {
                keyPicSize = 150 < maxSize ? 150 : maxSize;

                // 比中间尺寸还大时，使用组图最大宽度
                if (kpicWidth > keyPicSize) {
                    keyPicSize = maxSize;
                }
            } else {
                keyPicSize = maxSize;
            }
        }

        return keyPicSize;
    }

    /**
     * The value is read from an integer resource through the ArticleSDK singleton's config
     * context, so the SDK must hold a context before this is called.
     */
    public static int getGroupPictureHeight() {
        return ArticleSDK.getInstance().getSdkConfig().getCtx().getResources().getInteger(R.integer.pics_group_style_height);
    }

    public static int getGroupPictureWidth() {
        return ArticleSDK.getInstance().getSdkConfig().getCtx().getResources().getInteger(R.integer.pics_group_style_width);
    }

    /**
     * size picks the cover layout and position picks the slot within it. With 4 covers every
     * position uses the four-cover URL. With 3, position 0 is the left cover and all others are
     * right covers.
     */
    public static String getHdpicModuleCoversDownUrl(int size, NewsContent.Pic pic, int position) {
        String retUrl = "";
        switch (size) {
            case 4:
                retUrl = refactorUrl(pic.getKpic(), ImageElementType.PicModuleFourCovers);
                break;
            case 3:
                retUrl = (position == 0) ? refactorUrl(pic.getKpic(), ImageElementType.PicModuleThreeCoversLeft) :
                        refactorUrl(pic.getKpic(), ImageElementType.PicModuleThreeCoversRight);
                break;
            default:
                // For any other size, positions 0 and 1 use the five-cover left URL and positions
                // 2 to 4 use the four-cover URL. Position 5 or higher returns an empty string
                // without reading pic.
                if (position < 2) {
                    retUrl = refactorUrl(pic.getKpic(), ImageElementType.PicModuleFiveCoversLeft);
                } else if (position < 5) {
                    retUrl = refactorUrl(pic.getKpic(), ImageElementType.PicModuleFourCovers);
                }
                break;
        }
        return retUrl;
    }
}
