/*
 * Stand-in for the article SDK's NewsContent bean (com.sina.news.article, not in the tree): the
 * article API's JSON as Gson reads it, field names as the in-tree parser and click helpers use
 * them. Lists and nested parts start non-null, so an answer that leaves a part out still parses.
 * The element wrappers carry a "type" that the article page's script keys on.
 */
package com.sina.news.article.bean;

import java.util.ArrayList;
import java.util.List;

public class NewsContent extends BaseBean {
    private Data data;
    /**
     * Set once the parser has rewritten the image URLs, so a cached copy is not rewritten twice.
     */
    private boolean processed;

    public Data getData() {
        return data;
    }

    public boolean isProcessed() {
        return processed;
    }

public static class Data {
    private String title;
    private String longTitle;
    private String source;
    private String content;
    private String category;
    private String commentId;
    private String newsId;
    private String link;
    private long pubDate;
    private ShareInfo shareInfo = new ShareInfo();
    private TopBannerData topBanner = new TopBannerData();
    private Live live = new Live();
    private EditQuestion editQuestion = new EditQuestion();
    private List<AudioData> audioModule = new ArrayList<>();
    private List<PicModule> pics = new ArrayList<>();
    private List<VideoModule> videosModule = new ArrayList<>();
    private List<SingleWeiboData> singleWeibo = new ArrayList<>();
    private List<DeepReadModuleData> deepReadModule = new ArrayList<>();
    private List<SpecialContentData> specialContent = new ArrayList<>();
    private TitlePicData titlePic = new TitlePicData();
    private List<PicsModule> picsModule = new ArrayList<>();
    private List<PicsGroup> picsGroup = new ArrayList<>();
    private List<PicsGroup> hdpicsGroup = new ArrayList<>();
    private List<HdpicModuleData> hdpicsModule = new ArrayList<>();
    private List<WeiboGroupData> weiboGroup = new ArrayList<>();
    private List<VoteData> votes = new ArrayList<>();
    private LiveModule liveModule = new LiveModule();
    private ExtInfo extInfo = new ExtInfo();
    private AdBannerData adBanner = new AdBannerData();
    private RecommendData recommend = new RecommendData();
    private KeysData keys = new KeysData();

    public String getTitle() {
        return title;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getSource() {
        return source;
    }

    public String getContent() {
        return content;
    }

    public String getCategory() {
        return category;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getLink() {
        return link;
    }

    public long getPubDate() {
        return pubDate;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public TopBannerData getTopBanner() {
        return topBanner;
    }

    public Live getLive() {
        return live;
    }

    public EditQuestion getEditQuestion() {
        return editQuestion;
    }

    public List<AudioData> getAudioModule() {
        return audioModule;
    }

    public List<PicModule> getPics() {
        return pics;
    }

    public List<VideoModule> getVideosModule() {
        return videosModule;
    }

    public List<SingleWeiboData> getSingleWeibo() {
        return singleWeibo;
    }

    public List<DeepReadModuleData> getDeepReadModule() {
        return deepReadModule;
    }

    public List<SpecialContentData> getSpecialContent() {
        return specialContent;
    }

    public TitlePicData getTitlePic() {
        return titlePic;
    }

    public List<PicsModule> getPicsModule() {
        return picsModule;
    }

    public List<PicsGroup> getPicsGroup() {
        return picsGroup;
    }

    public List<PicsGroup> getHdpicsGroup() {
        return hdpicsGroup;
    }

    public List<HdpicModuleData> getHdpicsModule() {
        return hdpicsModule;
    }

    public List<WeiboGroupData> getWeiboGroup() {
        return weiboGroup;
    }

    public List<VoteData> getVotes() {
        return votes;
    }

    public LiveModule getLiveModule() {
        return liveModule;
    }

    public ExtInfo getExtInfo() {
        return extInfo;
    }

    public AdBannerData getAdBanner() {
        return adBanner;
    }

    public RecommendData getRecommend() {
        return recommend;
    }

    public KeysData getKeys() {
        return keys;
    }

    /**
     * Read directly by the app as the article's page URL.
     */
    public String originalLink;

}

public static class ShareInfo {
    private String title;
    private String intro;
    private String link;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPic() {
        return pic;
    }

}

public static class TopBannerData {
    private String type = "top_banner";
    private TopBanner data = new TopBanner();

    public String getType() {
        return type;
    }

    public TopBanner getData() {
        return data;
    }

}

public static class TopBanner {
    private String kpic;
    private String localPic;
    private String link;
    private int height;

    public String getKPic() {
        return kpic;
    }

    public void setKpic(String kpic) {
        this.kpic = kpic;
    }

    public String getLocalPic() {
        return localPic;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

    public String getLink() {
        return link;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

        public String getKpic() {
            return kpic;
        }

}

public static class Live {
    private String matchId;
    private String title;
    private String link;

    public String getMatchId() {
        return matchId;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

}

public static class EditQuestion {
    private String type = "edit_question";
    private String title;
    private String data;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

}

public static class AudioData {
    private String type = "audio";
    private Audio data = new Audio();

    public String getType() {
        return type;
    }

    public Audio getData() {
        return data;
    }

}

public static class Audio {
    private String icon;
    private String local_icon;
    private String url;
    private String title;
    private int index;

    public String getIcon() {
        return icon;
    }

    public String getLocal_icon() {
        return local_icon;
    }

    public void setLocal_icon(String local_icon) {
        this.local_icon = local_icon;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}

public static class PicModule {
    private String type = "image";
    private Pic data = new Pic();
    private boolean nativeDeal;

    public String getType() {
        return type;
    }

    public Pic getData() {
        return data;
    }

    public boolean isNativeDeal() {
        return nativeDeal;
    }

    public void setNativeDeal(boolean nativeDeal) {
        this.nativeDeal = nativeDeal;
    }

}

public static class Pic {
    private String kpic;
    private String url;
    private String gif;
    private String alt;
    private String localPic;
    private int width;
    private int height;
    private int wrapWidth;
    private int wrapHeight;
    private int isSmall;
    private int isCover;
    private int index;
    private int groupIndex;
    private int count;
    private boolean hidden;

    public String getKpic() {
        return kpic;
    }

    public void setKpic(String kpic) {
        this.kpic = kpic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getAlt() {
        return alt;
    }

    public String getLocalPic() {
        return localPic;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWrapWidth() {
        return wrapWidth;
    }

    public void setWrapWidth(int wrapWidth) {
        this.wrapWidth = wrapWidth;
    }

    public int getWrapHeight() {
        return wrapHeight;
    }

    public void setWrapHeight(int wrapHeight) {
        this.wrapHeight = wrapHeight;
    }

    public int getIsSmall() {
        return isSmall;
    }

    public void setIsSmall(int isSmall) {
        this.isSmall = isSmall;
    }

    public int getIsCover() {
        return isCover;
    }

    public void setIsCover(int isCover) {
        this.isCover = isCover;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

        /**
         * A picture without an image URL cannot be shown.
         */
        public boolean isValid() {
            return kpic != null && kpic.length() > 0;
        }

}

public static class VideoModule {
    private String type = "video";
    private List<VideoList> data = new ArrayList<>();

    public String getType() {
        return type;
    }

    public List<VideoList> getData() {
        return data;
    }

}

public static class VideoList {
    private String title;
    private VideoInfo videoInfo = new VideoInfo();

    public String getTitle() {
        return title;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

}

public static class VideoInfo {
    private String kpic;
    private String url;
    private String type;
    private String videoId;
    private String localPic;
    private int index;
    private int groupIndex;
    private int width;
    private int height;

    public String getKpic() {
        return kpic;
    }

    public void setKpic(String kpic) {
        this.kpic = kpic;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getLocalPic() {
        return localPic;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}

public static class SingleWeiboData {
    private String type = "single_weibo";
    private Weibo data = new Weibo();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Weibo getData() {
        return data;
    }

}

public static class Weibo {
    private String weiboId;
    private String text;
    private String jsPubDate;
    private String wapUrl;
    private long pubDate;
    private int index;
    private int groupIndex;
    private int deleted;
    private int weiboArticle;
    private Weibo retweetedStatus;
    private List<Pic> pics = new ArrayList<>();
    private User user = new User();

    public String getWeiboId() {
        return weiboId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJsPubDate() {
        return jsPubDate;
    }

    public void setJsPubDate(String jsPubDate) {
        this.jsPubDate = jsPubDate;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public long getPubDate() {
        return pubDate;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getWeiboArticle() {
        return weiboArticle;
    }

    public void setWeiboArticle(int weiboArticle) {
        this.weiboArticle = weiboArticle;
    }

    public Weibo getRetweetedStatus() {
        return retweetedStatus;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public User getUser() {
        return user;
    }

}

public static class User {
    private String name;
    private String profileImageUrl;
    private String localProfileImageUrl;

    public String getName() {
        return name;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getLocalProfileImageUrl() {
        return localProfileImageUrl;
    }

    public void setLocalProfileImageUrl(String localProfileImageUrl) {
        this.localProfileImageUrl = localProfileImageUrl;
    }

}

public static class DeepReadModuleData {
    private String type = "deep_read";
    private String title;
    private List<DeepRead> data = new ArrayList<>();

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DeepRead> getData() {
        return data;
    }

}

public static class DeepRead {
    private String title;
    private String newsId;
    private String link;
    private String kpic;
    private String localPic;
    private String authorPic;
    private String localAuthorPic;

    public String getTitle() {
        return title;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getLink() {
        return link;
    }

    public String getKpic() {
        return kpic;
    }

    public void setKpic(String kpic) {
        this.kpic = kpic;
    }

    public String getLocalPic() {
        return localPic;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public String getLocalAuthorPic() {
        return localAuthorPic;
    }

    public void setLocalAuthorPic(String localAuthorPic) {
        this.localAuthorPic = localAuthorPic;
    }

}

public static class SpecialContentData {
    private String type = "special_content";
    private SpecialContent data = new SpecialContent();

    public String getType() {
        return type;
    }

    public SpecialContent getData() {
        return data;
    }

}

public static class SpecialContent {
    private String styleType = "";
    private String modelName;
    private String content;
    private boolean invalid;

    public String getStyleType() {
        return styleType;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getContent() {
        return content;
    }

    public boolean isInvalid() {
        return invalid;
    }

}

public static class TitlePicData {
    private String type = "title_pic";
    private TitlePic data = new TitlePic();

    public String getType() {
        return type;
    }

    public TitlePic getData() {
        return data;
    }

}

public static class TitlePic {
    private String title;
    private String source;
    private String date;
    private String kpic;
    private String localPic;
    private int swh;
    private int height;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getKpic() {
        return kpic;
    }

    public void setKpic(String kpic) {
        this.kpic = kpic;
    }

    public String getLocalPic() {
        return localPic;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

    public int getSwh() {
        return swh;
    }

    public void setSwh(int swh) {
        this.swh = swh;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}

public static class PicsModule {
    private String type = "pic_module";
    private List<Pic> data = new ArrayList<>();
    private boolean nativeDeal;

    public String getType() {
        return type;
    }

    public List<Pic> getData() {
        return data;
    }

    public boolean isNativeDeal() {
        return nativeDeal;
    }

    public void setNativeDeal(boolean nativeDeal) {
        this.nativeDeal = nativeDeal;
    }

}

public static class PicsGroup {
    private String type = "pic_group";
    private List<Pic> data = new ArrayList<>();
    private boolean nativeDeal;

    public String getType() {
        return type;
    }

    public List<Pic> getData() {
        return data;
    }

    public boolean isNativeDeal() {
        return nativeDeal;
    }

    public void setNativeDeal(boolean nativeDeal) {
        this.nativeDeal = nativeDeal;
    }

}

public static class HdpicModuleData {
    private String type = "hdpic_module";
    private List<HdpicModule> data = new ArrayList<>();
    private boolean nativeDeal;

    public String getType() {
        return type;
    }

    public List<HdpicModule> getData() {
        return data;
    }

    public boolean isNativeDeal() {
        return nativeDeal;
    }

    public void setNativeDeal(boolean nativeDeal) {
        this.nativeDeal = nativeDeal;
    }

}

public static class HdpicModule {
    private String newsId;
    private String link;
    private String title;
    private Pic pic = new Pic();
    private List<Pic> covers = new ArrayList<>();
    private int index;
    private int groupIndex;

    public String getNewsId() {
        return newsId;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public Pic getPic() {
        return pic;
    }

    public List<Pic> getCovers() {
        return covers;
    }

    public void setCovers(List<Pic> covers) {
        this.covers = covers;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

}

public static class WeiboGroupData {
    private String type = "weibo_group";
    private List<Weibo> data = new ArrayList<>();
    private boolean nativeDeal;

    public String getType() {
        return type;
    }

    public List<Weibo> getData() {
        return data;
    }

    public boolean isNativeDeal() {
        return nativeDeal;
    }

    public void setNativeDeal(boolean nativeDeal) {
        this.nativeDeal = nativeDeal;
    }

}

public static class VoteData {
    private String type = "vote";
    private Vote data = new Vote();

    public String getType() {
        return type;
    }

    public Vote getData() {
        return data;
    }

}

public static class Vote {
    private String id;
    private String title;
    private String voterNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVoterNum() {
        return voterNum;
    }

    public void setVoterNum(String voterNum) {
        this.voterNum = voterNum;
    }

}

public static class LiveModule {
    private String type;
    private LiveData data = new LiveData();

    public String getType() {
        return type;
    }

    public LiveData getData() {
        return data;
    }

}

public static class LiveData {
    private String title;
    private LiveVideo video = new LiveVideo();

    public String getTitle() {
        return title;
    }

    public LiveVideo getVideo() {
        return video;
    }

}

public static class LiveVideo {
    private String type;
    private String vid;
    private String url;
    private String pic;
    private String localPic;

    public String getType() {
        return type;
    }

    public String getVid() {
        return vid;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLocalPic() {
        return localPic;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

}

public static class ExtInfo {
    private OpenAppData openAppData = new OpenAppData();

    public OpenAppData getOpenAppData() {
        return openAppData;
    }

}

public static class OpenAppData {
    private List<OpenApp> data = new ArrayList<>();

    public List<OpenApp> getData() {
        return data;
    }

}

public static class OpenApp {
    private String name;
    private String icon;
    private String pic;
    private String localPic;
    private String openBtnText;
    private String dlBtnText;
    private String btnText;
    private int index;
    private boolean installed;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLocalPic() {
        return localPic;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

    public String getOpenBtnText() {
        return openBtnText;
    }

    public String getDlBtnText() {
        return dlBtnText;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isInstalled() {
        return installed;
    }

}

public static class AdBannerData {
    private String type = "ad_banner";
    private AdBanner data = new AdBanner();

    public String getType() {
        return type;
    }

    public AdBanner getData() {
        return data;
    }

}

public static class AdBanner {
    private String kpic;
    private String localPic;
    private String link;
    private int width;
    private int height;

    public String getKpic() {
        return kpic;
    }

    public void setKpic(String kpic) {
        this.kpic = kpic;
    }

    public String getLocalPic() {
        return localPic;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

    public String getLink() {
        return link;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}

public static class RecommendData {
    private String type = "recommend";
    private List<Recommend> data = new ArrayList<>();

    public String getType() {
        return type;
    }

    public List<Recommend> getData() {
        return data;
    }

}

public static class Recommend {
    private String id;
    private String newsId;
    private String title;
    private String link;
    private String category;
    private String kpic;
    private String localPic;

    public String getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getCategory() {
        return category;
    }

    public String getKpic() {
        return kpic;
    }

    public void setKpic(String kpic) {
        this.kpic = kpic;
    }

    public String getLocalPic() {
        return localPic;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

}

public static class KeysData {
    private String type = "keys";
    private List<String> data = new ArrayList<>();

    public String getType() {
        return type;
    }

    public List<String> getData() {
        return data;
    }

}

public static class ChannelData {
    private String type = "media_channel";
    private Subscribe data = new Subscribe();

    public String getType() {
        return type;
    }

    public Subscribe getData() {
        return data;
    }

}

public static class Subscribe {
    private String id;
    private String name;
    private String intro;
    private String kpic;
    private String localPic;
    private String btnText;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getKpic() {
        return kpic;
    }

    public void setKpic(String kpic) {
        this.kpic = kpic;
    }

    public String getLocalPic() {
        return localPic;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

}
}
