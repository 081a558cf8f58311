/*
 * Turns JSON click messages sent from the article page into positions within a NewsContent, or
 * into simple values taken from the message. Each public method follows the same path: it parses
 * the message with ArticleGsonHelper.parse and returns null or -1 when that fails. It then reads
 * index strings, falling back to -1 when a string is not a number, and checks each index against
 * the size of the matching NewsContent list. Only then does it fill one of the small Serializable
 * result holders declared here. All methods are static and keep no state, so they can be called in
 * any order.
 */
package com.sina.news.article.util;

import android.text.TextUtils;

import com.sina.news.article.bean.ContentBottomAds;
import com.sina.news.article.bean.JsComment;
import com.sina.news.article.bean.JsItemClick;
import com.sina.news.article.bean.JsPlayVideo;
import com.sina.news.article.bean.JsWeiboRepostComment;
import com.sina.news.article.bean.NewsAttitude;
import com.sina.news.article.bean.NewsContent;
import com.sina.news.article.bean.SinaNewsVideoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章新闻页面点击事件帮助类
 */
public class ArticleNewsElementClickUtil {
    /**
     * 获取图集组数据
     */
    public static ElementImageGroupResult getImageGroupData(String message, NewsContent data) {
        // Every entry point starts by parsing the raw message; a null parse or missing content
        // ends the call with null before any index is read.
        JsItemClick jsItemClick = ArticleGsonHelper.parse(message, JsItemClick.class);
        if (jsItemClick == null || data == null || data.getData() == null) {
            return null;
        }

        int imageIndex = -1;
        int groupIndex = -1;
        try {
            groupIndex = Integer.parseInt(jsItemClick.getData().getGroupIndex());
            imageIndex = Integer.parseInt(jsItemClick.getData().getIndex());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        NewsContent.Data contentData = data.getData();
        // group index
        List<NewsContent.PicsGroup> listGroup;
        List<NewsContent.Pic> listImages;
        boolean isSingleWeibo = false;
        String from = jsItemClick.getData().getFrom();
        // A non-empty from switches to the weibo layout. Here imageIndex selects the entry in
        // getSingleWeibo() and groupIndex selects the picture within it, the reverse of the
        // pics-group branch.
        if (!TextUtils.isEmpty(from)) {
            List<NewsContent.SingleWeiboData> singleWeiboDataList = contentData.getSingleWeibo();

            // index
            int elementIndex = imageIndex;
            if (elementIndex <= -1 || elementIndex >= singleWeiboDataList.size()) {
                return null;
            }

            // Only the exact value "singleWeibo" reads the entry's own pictures and sets the flag;
            // any other non-empty value reads the pictures of getRetweetedStatus(). For example,
            // from "singleWeibo" with index "1" and groupIndex "0" returns weiboIndex 1 and
            // weiboPicIndex 0.
            if (from.equals("singleWeibo")) {
                isSingleWeibo = true;
                NewsContent.Weibo weibo = singleWeiboDataList.get(elementIndex).getData();
                listImages = weibo.getPics();
            } else { // original
                NewsContent.Weibo weibo = singleWeiboDataList.get(elementIndex).getData();
                NewsContent.Weibo originalWeibo = weibo.getRetweetedStatus();
                listImages = originalWeibo.getPics();
            }
            // The picture index is checked against the chosen list, but the result only records
            // weiboIndex, weiboPicIndex, from and the flag; groupIndex and imgIndex keep their
            // default 0.
            if (groupIndex <= -1 || groupIndex >= listImages.size()) {
                return null;
            }

            ElementImageGroupResult result = new ElementImageGroupResult();
            result.setIsSingleWeibo(isSingleWeibo);
            result.setWeiboIndex(elementIndex);
            result.setWeiboPicIndex(groupIndex);
            result.setFrom(from);
            return result;
        } else {
            // Without from, groupIndex picks a PicsGroup and imageIndex picks a picture inside it,
            // each bounded by its own list size. For example, groupIndex "3" with three groups
            // returns null.
            listGroup = contentData.getPicsGroup();
            if (groupIndex <= -1 || groupIndex >= listGroup.size()) {
                return null;
            }

            listImages = listGroup.get(groupIndex).getData();
            if (imageIndex <= -1 || imageIndex >= listImages.size()) {
                return null;
            }

            ElementImageGroupResult result = new ElementImageGroupResult();
            result.setImgIndex(imageIndex);
            result.setGroupIndex(groupIndex);
            return result;
        }

    }

    /**
     * 获取高清图集组数据
     */
    public static ElementImageGroupResult getHdImageGroupData(String message, NewsContent data) {
        // Uses the same parsing and two-level bounds check as the pics-group branch of
        // getImageGroupData, but against getHdpicsGroup(), and has no weibo branch.
        JsItemClick jsItemClick = ArticleGsonHelper.parse(message, JsItemClick.class);
        if (jsItemClick == null || data == null || data.getData() == null) {
            return null;
        }

        int imageIndex = -1;
        int groupIndex = -1;
        try {
            groupIndex = Integer.parseInt(jsItemClick.getData().getGroupIndex());
            imageIndex = Integer.parseInt(jsItemClick.getData().getIndex());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        NewsContent.Data contentData = data.getData();
        // group index
        List<NewsContent.PicsGroup> picsGroupList = contentData.getHdpicsGroup();
        if (groupIndex <= -1 || groupIndex >= picsGroupList.size()) {
            return null;
        }

        List<NewsContent.Pic> picList = picsGroupList.get(groupIndex).getData();
        if (imageIndex <= -1 || imageIndex >= picList.size()) {
            return null;
        }

        ElementImageGroupResult result = new ElementImageGroupResult();
        result.setImgIndex(imageIndex);
        result.setGroupIndex(groupIndex);
        return result;
    }

    /**
     * 获取高清图集组数据
     */
    public static ElementHdpicModuleResult getHdImgData(String message, NewsContent data) {
        JsItemClick jsItemClick = ArticleGsonHelper.parse(message, JsItemClick.class);
        if (jsItemClick == null || data == null) {
            return null;
        }

        // Here the message's groupIndex chooses the entry of getHdpicsModule() and its index
        // chooses the HdpicModule inside that entry. Both start at -1, so an unparsable value
        // fails the range checks.
        int localIndex = -1;
        int moduleIndex = -1;
        try {
            moduleIndex = Integer.parseInt(jsItemClick.getData().getIndex());
            localIndex = Integer.parseInt(jsItemClick.getData().getGroupIndex());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (!(-1 < localIndex && localIndex < data.getData().getHdpicsModule().size())) {
            return null;
        }

        NewsContent.HdpicModuleData moduleData = data.getData().getHdpicsModule().get(localIndex);
        List<NewsContent.HdpicModule> hdpicModuleList = moduleData.getData();
        // A null or empty inner list returns null; otherwise the result carries both the inner
        // position and the HdpicModule object found there.
        if (hdpicModuleList == null || hdpicModuleList.isEmpty() || moduleIndex >= hdpicModuleList.size() || -1 >= moduleIndex) {
            return null;
        }

        ElementHdpicModuleResult result = new ElementHdpicModuleResult();
        result.setIndex(moduleIndex);
        result.setModule(hdpicModuleList.get(moduleIndex));
        return result;
    }

    /**
     * A null parse returns null, but the returned list is built from the page's live module video
     * and the article title, not from fields of the message.
     */
    public static List<SinaNewsVideoInfo> getLiveVideo(String message, NewsContent data) {
        JsPlayVideo js = ArticleGsonHelper.parse(message, JsPlayVideo.class);
        if (js == null || data == null) {
            return null;
        }

        NewsContent.LiveVideo video = data.getData().getLiveModule().getData().getVideo();

        boolean isLive = isLiveVideo(video.getType());
        String vId = "";
        if (isLive) {
            vId = video.getVid();
        }

        return getLiveVideoListInfo(video, data);
    }

    /**
     * 播放视频，及视频列表
     */
    public static List<SinaNewsVideoInfo> getVideoData(String message, NewsContent data) {
        // The indexes arrive as ints in JsPlayVideo, so there is no parse fallback. groupIndex
        // picks a VideoModule and index picks the starting entry in its list.
        JsPlayVideo js = ArticleGsonHelper.parse(message, JsPlayVideo.class);
        if (js == null || data == null) {
            return null;
        }

        int groupIndex = js.getData().getGroupIndex();
        int index = js.getData().getIndex();
        List<NewsContent.VideoModule> videosModule = data.getData().getVideosModule();
        if (groupIndex >= videosModule.size()) {
            return null;
        }
        NewsContent.VideoModule module = videosModule.get(groupIndex);
        List<NewsContent.VideoList> videoList = module.getData();
        if (index >= videoList.size()) {
            return null;
        }

        // The playlist starts at the clicked video and runs to the end of the module's list; for
        // example, index 1 in a list of four yields three items.
        return getVideoInfoList(videoList, index, data);
    }

    /**
     * Builds one SinaNewsVideoInfo per entry from index to the last. The guard index <= size - 1
     * returns null for an index past the end, and for an empty list whenever index is 0 or more.
     */
    private static List<SinaNewsVideoInfo> getVideoInfoList(List<NewsContent.VideoList> videoList, int index, NewsContent data) {
        if (videoList != null && index <= videoList.size() - 1 && data != null) {
            List<SinaNewsVideoInfo> videoInfoList = new ArrayList<SinaNewsVideoInfo>();
            for (int i = index; i < videoList.size(); i++) {
                SinaNewsVideoInfo md = new SinaNewsVideoInfo();
                // 等于空，默认显示主标题
                md.setVideoTitle(TextUtils.isEmpty(videoList.get(i).getTitle()) ? data.getData().getTitle() : videoList
                        .get(i).getTitle());
                md.setVideoUrl(videoList.get(i).getVideoInfo().getUrl());
                // Each entry is marked live only when its own video type is "live".
                md.setIsLive(isLiveVideo(videoList.get(i).getVideoInfo().getType()));
                md.setVideoId(videoList.get(i).getVideoInfo().getVideoId());
                videoInfoList.add(md);
            }
            return videoInfoList;
        }
        return null;
    }

    /**
     * Always returns a single-item list, marked live whatever the video's type, and titled with
     * the article's title.
     */
    private static List<SinaNewsVideoInfo> getLiveVideoListInfo(NewsContent.LiveVideo video, NewsContent data) {
        if (video != null && data != null) {
            List<SinaNewsVideoInfo> videoInfoList = new ArrayList<>();
            SinaNewsVideoInfo md = new SinaNewsVideoInfo();
            md.setVideoUrl(video.getUrl());
            md.setVideoTitle(data.getData().getTitle());
            md.setIsLive(true);
            videoInfoList.add(md);
            return videoInfoList;
        }
        return null;
    }

    /**
     * 视频类型，不为空且值为「live」时，为直播模式；其他情况为点播模式；
     */
    private static boolean isLiveVideo(String type) {
        // The comparison is case-sensitive, so a type of "Live" counts as on-demand.
        return !TextUtils.isEmpty(type) && type.equals("live");
    }

    /**
     * Returns the ad at the clicked index from the caller's list. A non-numeric index string
     * silently leaves -1, which fails the range check and returns null.
     */
    public static ContentBottomAds.AdsContent getAdsData(String message, List<ContentBottomAds.AdsContent> adsList) {
        JsItemClick jsItemClick = ArticleGsonHelper.parse(message, JsItemClick.class);
        if (jsItemClick == null || adsList == null || adsList.isEmpty()) {
            return null;
        }
        int index = -1;
        try {
            index = Integer.valueOf(jsItemClick.getData().getIndex());
        } catch (NumberFormatException e) {
        }
        if (!(-1 < index && index < adsList.size())) {
            return null;
        }
        return adsList.get(index);
    }

    /**
     * Holds either the pics-group pair (groupIndex, imgIndex) or the weibo fields (weiboIndex,
     * weiboPicIndex, from, flag), depending on which branch filled it. The pair that is not set
     * stays at 0.
     */
    public static class ElementImageGroupResult implements Serializable {
        private int groupIndex;
        private int imgIndex;

        // 微博图集使用
        private boolean isSingleWeibo;

        /**
         * Position of the entry in getSingleWeibo(), followed by the picture position within that
         * entry's chosen pic list.
         */
        private int weiboIndex;
        private int weiboPicIndex;

        private String from;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public int getWeiboPicIndex() {
            return weiboPicIndex;
        }

        public void setWeiboPicIndex(int weiboPicIndex) {
            this.weiboPicIndex = weiboPicIndex;
        }

        public int getWeiboIndex() {
            return weiboIndex;
        }

        public void setWeiboIndex(int weiboIndex) {
            this.weiboIndex = weiboIndex;
        }

        public boolean isSingleWeibo() {
            return isSingleWeibo;
        }

        public void setIsSingleWeibo(boolean isSingleWeibo) {
            this.isSingleWeibo = isSingleWeibo;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public int getImgIndex() {
            return imgIndex;
        }

        public void setImgIndex(int imgIndex) {
            this.imgIndex = imgIndex;
        }

    }

    /**
     * Pairs the chosen recommend item with its list position. index starts at -1, but
     * getRecommendData only returns a holder after setting an in-range index.
     */
    public static class ElementRecommendResult implements Serializable {
        private NewsContent.Recommend recommend;
        private int index = -1;

        public NewsContent.Recommend getRecommend() {
            return recommend;
        }

        public void setRecommend(NewsContent.Recommend recommend) {
            this.recommend = recommend;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * The index is parsed before the content is checked; a missing getData() still returns null
     * before the recommend list is read.
     */
    public static ElementRecommendResult getRecommendData(String message, NewsContent data) {
        JsItemClick jsItemClick = ArticleGsonHelper.parse(message, JsItemClick.class);
        if (jsItemClick == null || data == null) {
            return null;
        }
        int index = -1;
        try {
            index = Integer.valueOf(jsItemClick.getData().getIndex());
        } catch (NumberFormatException e) {
        }
        if (data == null || data.getData() == null) {
            return null;
        }
        List<NewsContent.Recommend> recommendList = data.getData().getRecommend().getData();
        if (!(-1 < index && index < recommendList.size())) {
            return null;
        }
        ElementRecommendResult result = new ElementRecommendResult();
        result.setRecommend(recommendList.get(index));
        result.setIndex(index);
        return result;
    }

    /**
     * Filled only by getHdImgData, with the inner position and the HdpicModule found at it.
     */
    public static class ElementHdpicModuleResult implements Serializable {
        private NewsContent.HdpicModule module;
        private int index = -1;

        public NewsContent.HdpicModule getModule() {
            return module;
        }

        public void setModule(NewsContent.HdpicModule module) {
            this.module = module;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Built by getImageUrl. url is the picture address taken from the message, and originalUrl is
     * what ArticleContentImageUrlHelper.getOriginalUrl derives from that address.
     */
    public static class ElementImageResult implements Serializable {
        private String url;
        private String originalUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getOriginalUrl() {
            return originalUrl;
        }

        public void setOriginalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
        }
    }

    /**
     * Built by getDeepReadNewsData. newsId is never empty there, while index stays -1 when the
     * message's index is not a number.
     */
    public static class ElementDeepReadResult implements Serializable {
        private String newsId;
        private int index = -1;

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Returns the Weibo of the single-weibo entry at the message's index; an out-of-range or
     * unparsable index gives null.
     */
    public static NewsContent.Weibo getWeiboRepostData(String message, NewsContent data) {
        JsWeiboRepostComment jsWeiboRepostComment = ArticleGsonHelper.parse(message, JsWeiboRepostComment.class);
        if (data == null || jsWeiboRepostComment == null) {
            return null;
        }
        int weiboReportIndex = -1;
        try {
            weiboReportIndex = Integer.parseInt(jsWeiboRepostComment.getData().getIndex());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (-1 < weiboReportIndex && weiboReportIndex < data.getData().getSingleWeibo().size()) {
            return data.getData().getSingleWeibo().get(weiboReportIndex).getData();
        }

        return null;
    }

    /**
     * Two-level lookup: groupIndex picks a group in getWeiboGroup() and index picks a Weibo inside
     * it. If index fails to parse, groupIndex is never parsed, stays -1, and the call returns
     * null.
     */
    public static NewsContent.Weibo getWeiboGroupRepostData(String message, NewsContent data) {
        JsWeiboRepostComment jsWeiboRepostComment = ArticleGsonHelper.parse(message, JsWeiboRepostComment.class);
        if (data == null || jsWeiboRepostComment == null) {
            return null;
        }
        int weiboIndex = -1, weiboGroupIndex = -1;
        try {
            weiboIndex = Integer.parseInt(jsWeiboRepostComment.getData().getIndex());
            weiboGroupIndex = Integer.parseInt(jsWeiboRepostComment.getData().getGroupIndex());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (-1 < weiboGroupIndex && weiboGroupIndex < data.getData().getWeiboGroup().size()) {
            List<NewsContent.Weibo> list = data.getData().getWeiboGroup().get(weiboGroupIndex).getData();
            return (-1 < weiboIndex && weiboIndex < list.size()) ? list.get(weiboIndex) : null;
        }

        return null;
    }

    /**
     * Returns the message's type field unchanged; it is null only when the message itself cannot
     * be parsed.
     */
    public static String getContentLoadSuccessType(String message) {
        JsItemClick jsItemClick = ArticleGsonHelper.parse(message, JsItemClick.class);
        if (jsItemClick == null) {
            return null;
        }

        return jsItemClick.getData().getType();
    }

    public static ElementImageResult getImageUrl(String message) {
        JsItemClick jsItemClick = ArticleGsonHelper.parse(message, JsItemClick.class);
        if (jsItemClick == null) {
            return null;
        }

        String imgUrl = jsItemClick.getData().getPic();
        ElementImageResult result = new ElementImageResult();
        result.setUrl(imgUrl);
        result.setOriginalUrl(ArticleContentImageUrlHelper.getOriginalUrl(imgUrl));
        return result;
    }

    public static String getKeyword(String message) {
        JsItemClick jsItemClick = ArticleGsonHelper.parse(message, JsItemClick.class);
        if (jsItemClick == null) {
            return null;
        }
        return jsItemClick.getData().getKeyword();
    }

    public static String getWeiboWapUrl(String message) {
        // js onClick中的微博地址是wap微博链接
        JsItemClick jsItemClick = ArticleGsonHelper.parse(message, JsItemClick.class);
        if (jsItemClick == null) {
            return null;
        }

        return jsItemClick.getData().getWapUrl();
    }

    /**
     * Uses its own message bean and returns its int type, or -1 when parsing fails.
     */
    public static int getDiggerSendWeiboData(String message) {
        NewsAttitude.JsDiggerSendWeiboClick jsItemClick = ArticleGsonHelper.parse(message,
                NewsAttitude.JsDiggerSendWeiboClick.class);
        if (jsItemClick == null) {
            return -1;
        }
        return jsItemClick.getData().getType();
    }

    /**
     * Returns the parsed index without any bounds check, so callers must range-check it; parse
     * failure or a non-numeric index gives -1.
     */
    public static int getAppExtIndex(String message) {
        JsItemClick jsItemClick = ArticleGsonHelper.parse(message, JsItemClick.class);
        if (jsItemClick == null) {
            return -1;
        }

        try {
            return Integer.valueOf(jsItemClick.getData().getIndex());
        } catch (NumberFormatException e) {

        }

        return -1;
    }

    /**
     * An empty id returns null even when the index is valid; a bad index still produces a result,
     * with index -1.
     */
    public static ElementDeepReadResult getDeepReadNewsData(String message) {
        JsItemClick jsItemClick = ArticleGsonHelper.parse(message, JsItemClick.class);
        if (jsItemClick == null || TextUtils.isEmpty(jsItemClick.getData().getId())) {
            return null;
        }
        ElementDeepReadResult result = new ElementDeepReadResult();
        int index = -1;
        try {
            index = Integer.valueOf(jsItemClick.getData().getIndex());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        result.setIndex(index);
        result.setNewsId(jsItemClick.getData().getId());
        return result;
    }

    /**
     * Returns the comment's mid, or null when the message fails to parse or the mid is null or
     * empty.
     */
    public static String getCommentReplyMid(String message) {
        JsComment jsComment = ArticleGsonHelper.parse(message, JsComment.class);
        if (jsComment == null || TextUtils.isEmpty(jsComment.getData().getMid())) {
            return null;
        }
        return jsComment.getData().getMid();
    }

    /**
     * An empty index string returns -1 before parsing, and a non-numeric one also ends at -1.
     */
    public static int getImgsIndex(String message) {
        JsItemClick jsItemClick = ArticleGsonHelper.parse(message, JsItemClick.class);

        int index = -1;

        if (jsItemClick == null) {
            return index;
        }

        // 传入的字段是index而不是imgsIndex
        String str = jsItemClick.getData().getIndex();
        if (TextUtils.isEmpty(str)) {
            return index;
        }
        try {
            index = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return index;
    }

    public static String getWeiboCommentId(String message) {

        JsWeiboRepostComment jsWeiboRepostComment = ArticleGsonHelper.parse(message, JsWeiboRepostComment.class);
        // Unlike the other weibo handlers, this one also checks getData() for null before reading
        // the weibo id.
        if (jsWeiboRepostComment == null || jsWeiboRepostComment.getData() == null) {
            return null;
        }

        return jsWeiboRepostComment.getData().getWeiboId();
    }

}
