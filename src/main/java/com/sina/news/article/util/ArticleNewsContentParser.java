/*
 * Turns a NewsContent article into an ordered list of render elements for an HTML5 article page.
 * extractElements splits the body on "<br/>", and extractJsonElements walks the lines. Each
 * "<!--{TAG_n}-->" marker becomes the n-th bean of the matching list in NewsContent.Data, and each
 * plain line becomes a text element, with fixed header and footer elements around them. Each init
 * helper rewrites image URLs through ArticleNewsContentImageUtil unless the data was already
 * processed (mFromCaChe), records display sizes, asks the callback for a cached local file and
 * appends any uncached remote URL to the shared mUrls list. The public get*Json methods build the
 * comment, ad, open-app and support elements the same way.
 */
package com.sina.news.article.util;

import android.content.Context;
import android.text.TextUtils;

import com.sina.news.article.ArticleSDK;
import com.sina.news.article.R;
import com.sina.news.article.bean.ContentBottomAds;
import com.sina.news.article.bean.JsonBottomAd;
import com.sina.news.article.bean.JsonSubscriptedCallBack;
import com.sina.news.article.bean.NewsAttitude;
import com.sina.news.article.bean.NewsCommentBean;
import com.sina.news.article.bean.NewsContent;
import com.sina.news.article.bean.ShareH5Data;
import com.sina.news.article.bean.WeChatAppInstalledState;
import com.sina.news.article.bean.element.NewsElement;
import com.sina.news.article.bean.element.NewsTitle;
import com.sina.news.article.bean.jsprotocol.NewsContentElement;
import com.sina.news.article.config.HTML5NewsImageSizeConfig;
import com.sina.news.article.constants.ImageElementType;
import com.sina.news.article.constants.SinaDateFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds per-article state: the content bean, the processed flag, the current title and the
 * download list. A new instance is made for each NewsContent, and extractElements must run before
 * the title fields are used.
 */
public class ArticleNewsContentParser {

    /**
     * Every embedded marker starts with this prefix. A body line that starts with it but matches
     * none of the specific tags below, such as a LEAD line, is dropped instead of being shown as
     * text.
     */
    private static final String ELEM_TAG_COMMON = "<!--{";
    private static final String ELEM_TAG_IMAGE = "<!--{IMG";
    private static final String ELEM_TAG_AUDIO = "<!--{AUDIO_MODULE";
    private static final String ELEM_TAG_SINGLE = "<!--{SINGLE";
    private static final String ELEM_TAG_DEEP_READ = "<!--{DEEP_READ_MODULE";
    private static final String ELEM_TAG_VIDEO = "<!--{VIDEO_MODULE";
    private static final String ELEM_TAG_SPECIAL_CONTENT = "<!--{SPECIALCONTENT";
    private static final String ELEM_TAG_TITLEPIC = "<!--{TITLEPIC";
    private static final String ELEM_TAG_PIC_MODULE = "<!--{PIC_MODULE";
    private static final String ELEM_TAG_PIC_GROUP = "<!--{PIC_GROUP";
    private static final String ELEM_TAG_HDPIC_GROUP = "<!--{HDPIC_GROUP";
    private static final String ELEM_TAG_WEIBO_GROUP = "<!--{WEIBO_GROUP";
    private static final String ELEM_TAG_HDPIC_MODULE = "<!--{HDPIC_MODULE";
    private static final String ELEM_TAG_VOTE = "<!--{VOTE";
    private static final String ELEM_TAG_LIVE_VIDEO = "<!--{LIVE_MODULE";
    /**
     * Closing marker suffix. Its length of 4 is subtracted when the index or the subtitle text is
     * cut out of a marker line.
     */
    private static final String ELEM_TAG_END = "}-->";
    private static final String ELEM_TAG_SUBTITLE = "<!--{SUBTITLE";
    private static final String ELEM_TAG_LEAD = "<!--{LEAD";
    private static final String ELEM_TAG_EDIT_QUESTION = "<!--{EDIT_QUESTION";

    /**
     * Default titles for the edit question, deep read and special content modules. They are used
     * only when the server supplied an empty title or module name.
     */
    private static final String sDefaultLeadTitle = "摘要";
    private static final String sDefaultDeepReadTitle = "深度解读";
    private static final String sDefaultBackgroundTitle = "背景";
    private static final String sDefaultConclusionTitle = "结语";
    private static final String sDefaultEditorQuestionTitle = "小编提问";

    /**
     * Category value that makes the article count as weibo content. It switches on link conversion
     * and the special handling of the first single weibo.
     */
    public static final String PREFIX_WEIBO = "weibo";

    // from news cache
    private boolean mFromCaChe = false;
    /**
     * Set in extractElements from the article category. The weibo init helpers read it to decide
     * whether to convert text URLs to links and how to lay out pictures.
     */
    private boolean mIsWeiboContent = false;

    // news content data
    private NewsContent mNewsContentData;

    /**
     * Source of the display sizes: picture width and height, group sizes and the banner height. It
     * is read from the ArticleSDK singleton in the constructor.
     */
    private HTML5NewsImageSizeConfig html5NewsImageSizeConfig;

    /**
     * Supplies cached local files (getFileFromCachePrefixFileScheme), the subscription state and
     * the WeChat install state. An empty result from the file lookup is treated everywhere as "not
     * cached yet".
     */
    private IArticleSdkParser callback;

    // image adapt vars
    private int smallPicWidth;

    /**
     * Application context from the SDK config. It is only used to load the subscribe button
     * strings.
     */
    private Context mContext;

    // urls to download
    private ArrayList<String> mUrls;

    /**
     * Kept as fields so that a later TITLEPIC marker can copy title, source, date and swh from
     * mTitle and remove mTitleElement from the list already built.
     */
    private NewsTitle mTitle;
    private String mChannelId;
    private NewsElement mTitleElement;

    /**
     * mUrlList is the caller's list and is written to, not copied: every URL that has no local
     * cached file is appended to it during extraction, so the caller can download them afterwards.
     */
    public ArticleNewsContentParser(String channelId, NewsContent newsContentData, ArrayList<String> mUrlList, IArticleSdkParser callback) {
        mChannelId = channelId;
        mNewsContentData = newsContentData;
        this.callback = callback;

        html5NewsImageSizeConfig = ArticleSDK.getInstance().getHtml5NewsImageSizeConfig();
        mContext = ArticleSDK.getInstance().getSdkConfig().getCtx();

        mUrls = mUrlList;

        // check cache
        if (mNewsContentData == null || ArticleTextUtils.isEmpty(mNewsContentData.getData().getContent())) {
            mFromCaChe = false;
        } else {
            mFromCaChe = mNewsContentData.isProcessed();
        }
    }

    /**
     * Returns null when the body content is empty. Otherwise it returns a model whose data is the
     * full element list, including header and footer elements. isSWH only decides whether a
     * non-empty long title sets the swh flag on the title.
     */
    public NewsContentElement extractElements(boolean isSWH) {
        NewsContentElement model = null;

        NewsContent.Data originData = mNewsContentData.getData();
        String content = originData.getContent();

        // Must be set before extractJsonElements runs, because the single weibo branch and
        // initSingleWeiboData branch on it.
        mIsWeiboContent = PREFIX_WEIBO.equals(mNewsContentData.getData().getCategory());

        if (!TextUtils.isEmpty(content)) {
            // Body paragraphs and module markers are separated by "<br/>". Each piece is handled
            // as one line, so a marker has to sit alone on its line to be recognized.
            String[] contentLines = content.split("<br/>");
            if (contentLines != null) {
                model = new NewsContentElement();
                model.setData(extractJsonElements(contentLines, isSWH));
            }
        }

        return model;
    }

    /**
     * Builds the element order: optional top banner, title, optional live block, then one element
     * per body line in source order, then the fixed footer. position carries the zero-based index
     * of the last list marker. Only list-type markers update it, and each branch checks it against
     * the size of its own list, so markers pointing past the data are skipped.
     */
    private List<Object> extractJsonElements(String[] list, boolean isSWH) {
        List<Object> elements = new ArrayList<>();
        int position = -1;
        boolean isListElement;

        NewsContent.Data newsItem = mNewsContentData.getData();

        //顶部广告
        if (!ArticleTextUtils.isEmpty(newsItem.getTopBanner().getData().getKPic())) {
            initTopBannerData(newsItem.getTopBanner());
            elements.add(newsItem.getTopBanner());
        }

        //title
        mTitle = new NewsTitle();

        //是否是swh
        if (isSWH) {
            if (!ArticleTextUtils.isEmpty(newsItem.getLongTitle())) {
                mTitle.setSwh(1);
            }
        }

        mTitle.setLongTitle(newsItem.getLongTitle());
        mTitle.setTitle(newsItem.getTitle());
        mTitle.setSource(newsItem.getSource());
        // pubDate is in seconds. Multiplying by 1000L gives milliseconds for the formatter, and
        // the long literal keeps the product from overflowing int. A pubDate of 0 leaves the date
        // unset.
        if (newsItem.getPubDate() != 0) {
            mTitle.setDate(SinaDateFormat.YyyyMMDdHHMm.format(newsItem.getPubDate() * 1000L));
        }

        mTitleElement = new NewsElement("title", mTitle);
        elements.add(mTitleElement);

        //直播
        if (!ArticleTextUtils.isEmpty(newsItem.getLive().getMatchId())) {
            elements.add(new NewsElement("live", newsItem.getLive()));
        }

        for (String data : list) {
            isListElement = isListElement(data);

            // Only the tags listed in isListElement carry a numeric suffix. For those, an index
            // that cannot be parsed (-1) skips the whole line.
            if (isListElement) {
                position = getElementIndex(data.trim());
                //invalid element
                if (position == -1) {
                    continue;
                }
            }

            if (data.startsWith(ELEM_TAG_SUBTITLE)) {
                // Strips the tag prefix and the 4-character suffix. For example,
                // "<!--{SUBTITLEabc}-->" yields "abc".
                String leadText = data.substring(ELEM_TAG_SUBTITLE.length(), data.length() - ELEM_TAG_END.length());
                elements.add(new NewsElement("subtitle", leadText));
            } else if (data.startsWith(ELEM_TAG_EDIT_QUESTION)) {
                // The edit question has no index and appears only when it has data. An empty title
                // is filled with the default before the bean is added.
                if (!ArticleTextUtils.isEmpty(newsItem.getEditQuestion().getData())) {
                    if (ArticleTextUtils.isEmpty(newsItem.getEditQuestion().getTitle())) {
                        newsItem.getEditQuestion().setTitle(sDefaultEditorQuestionTitle);
                    }
                    elements.add(newsItem.getEditQuestion());
                }
            } else if (data.startsWith(ELEM_TAG_AUDIO)) {
                if (position < newsItem.getAudioModule().size()) {
                    NewsContent.AudioData audioData = newsItem.getAudioModule().get(position);
                    initAudioData(audioData, position);
                    elements.add(audioData);
                }
            } else if (data.startsWith(ELEM_TAG_IMAGE)) {
                if (position < newsItem.getPics().size()) {
                    NewsContent.PicModule picModule = newsItem.getPics().get(position);

                    // nativeDeal marks a module already placed in the element list. A second
                    // marker with the same index is skipped, and because the flag lives on the
                    // shared bean, so is a second extraction over the same data.
                    if (picModule.isNativeDeal()) {
                        continue;
                    }

                    NewsContent.Pic picData = picModule.getData();

                    //隐藏图片不需要加入
                    if (hiddenPic(picData)) {
                        continue;
                    }

                    initImageData(picData);
                    elements.add(picModule);

                    picModule.setNativeDeal(true);
                }
            } else if (data.startsWith(ELEM_TAG_VIDEO)) {
                if (position < newsItem.getVideosModule().size()) {
                    NewsContent.VideoModule videoData = newsItem.getVideosModule().get(position);

                    initVideoData(videoData, position);
                    elements.add(videoData);
                }
            } else if (data.startsWith(ELEM_TAG_SINGLE)) {
                // For weibo articles the first single weibo is the lead post. If the list is
                // empty, a placeholder flagged as deleted is shown so the page still has its
                // header block. Otherwise the post is flagged as the weibo article before the
                // normal init.
                if (mIsWeiboContent && position == 0) {//weibo第一条
                    if (newsItem.getSingleWeibo().size() == 0) {
                        NewsContent.SingleWeiboData originSingleWeiboData = new NewsContent.SingleWeiboData();
                        originSingleWeiboData.getData().setDeleted(1);
                        originSingleWeiboData.getData().setWeiboArticle(1);
                        originSingleWeiboData.setType("single_weibo");
                        elements.add(originSingleWeiboData);
                    } else {
                        NewsContent.SingleWeiboData singleWeiboData = newsItem.getSingleWeibo().get(position);

                        //设置微博头条标识
                        singleWeiboData.getData().setWeiboArticle(1);

                        initSingleWeiboData(singleWeiboData, position);

                        elements.add(singleWeiboData);
                    }
                } else if (position < newsItem.getSingleWeibo().size()) {
                    NewsContent.SingleWeiboData singleWeiboData = newsItem.getSingleWeibo().get(position);

                    initSingleWeiboData(singleWeiboData, position);
                    elements.add(singleWeiboData);
                }
            } else if (data.startsWith(ELEM_TAG_DEEP_READ)) {
                if (position < newsItem.getDeepReadModule().size()) {
                    NewsContent.DeepReadModuleData initDeepReadData = newsItem.getDeepReadModule().get(position);

                    initDeepReadData(initDeepReadData, position);

                    // The default title is applied after initDeepReadData, only when the server
                    // title is empty.
                    if (ArticleTextUtils.isEmpty(initDeepReadData.getTitle())) {
                        initDeepReadData.setTitle(sDefaultDeepReadTitle);
                    }
                    elements.add(initDeepReadData);
                }
            } else if (data.startsWith(ELEM_TAG_SPECIAL_CONTENT)) {
                if (position < newsItem.getSpecialContent().size()) {
                    NewsContent.SpecialContentData specialContentData = newsItem.getSpecialContent().get(position);

                    // Special content flagged invalid is left out entirely.
                    if (!specialContentData.getData().isInvalid()) {
                        initSpecialContentData(specialContentData);
                        elements.add(specialContentData);
                    }
                }
            } else if (data.startsWith(ELEM_TAG_TITLEPIC)) {
                // TITLEPIC replaces the plain title. It copies the title fields already set on
                // mTitle, and when a kpic exists it removes the title element and appends the
                // title-pic bean at this point in the stream. With no kpic the plain title stays.
                NewsContent.TitlePic titlePicData = newsItem.getTitlePic().getData();

                //initial titlePicData field
                titlePicData.setTitle(mTitle.getTitle());
                titlePicData.setSource(mTitle.getSource());
                titlePicData.setDate(mTitle.getDate());
                titlePicData.setSource(mTitle.getSource());
                titlePicData.setSwh(mTitle.getSwh());
                //如果没有图片，则跳过此元素
                if (!ArticleTextUtils.isEmpty(titlePicData.getKpic())) {
                    elements.remove(mTitleElement);
                    initTitlePicData(titlePicData);

                    elements.add(newsItem.getTitlePic());
                }
            } else if (data.startsWith(ELEM_TAG_PIC_MODULE)) {
                if (position < newsItem.getPicsModule().size()) {
                    NewsContent.PicsModule pictureModule = newsItem.getPicsModule().get(position);

                    if (pictureModule.isNativeDeal()) {
                        continue;
                    }
                    List<NewsContent.Pic> picList = pictureModule.getData();

                    // An empty or null picture list is skipped. This also ensures
                    // initPicModuleData can read the first picture safely.
                    if (picList != null && !picList.isEmpty()) {
                        initPicModuleData(pictureModule, position);
                        elements.add(pictureModule);

                        pictureModule.setNativeDeal(true);
                    }
                }
            } else if (data.startsWith(ELEM_TAG_PIC_GROUP)) {
                if (position < newsItem.getPicsGroup().size()) {
                    NewsContent.PicsGroup pictureGroup = newsItem.getPicsGroup().get(position);

                    if (pictureGroup.isNativeDeal()) {
                        continue;
                    }

                    initPicsGroupData(pictureGroup, position);
                    elements.add(pictureGroup);

                    pictureGroup.setNativeDeal(true);
                }
            } else if (data.startsWith(ELEM_TAG_HDPIC_MODULE)) {
                if (position < newsItem.getHdpicsModule().size()) {
                    NewsContent.HdpicModuleData hdpicModuleData = newsItem.getHdpicsModule().get(position);

                    if (hdpicModuleData.isNativeDeal()) {
                        continue;
                    }

                    initHdpicsData(hdpicModuleData, position);

                    elements.add(hdpicModuleData);
                    hdpicModuleData.setNativeDeal(true);
                }
            } else if (data.startsWith(ELEM_TAG_WEIBO_GROUP)) {
                if (position < newsItem.getWeiboGroup().size()) {
                    NewsContent.WeiboGroupData weiboGroupData = newsItem.getWeiboGroup().get(position);

                    if (weiboGroupData.isNativeDeal()) {
                        continue;
                    }

                    initWeiboGroupData(weiboGroupData, position);

                    elements.add(weiboGroupData);

                    weiboGroupData.setNativeDeal(true);
                }
            } else if (data.startsWith(ELEM_TAG_HDPIC_GROUP)) {
                if (position < newsItem.getHdpicsGroup().size()) {
                    NewsContent.PicsGroup pictureGroup = newsItem.getHdpicsGroup().get(position);

                    if (pictureGroup.isNativeDeal()) {
                        continue;
                    }

                    initPicsGroupData(pictureGroup, position);
                    elements.add(pictureGroup);
                    pictureGroup.setNativeDeal(true);
                }
            } else if (data.startsWith(ELEM_TAG_VOTE)) {
                if (position < newsItem.getVotes().size()) {
                    NewsContent.VoteData vote = newsItem.getVotes().get(position);
                    NewsContent.Vote mVote = vote.getData();

                    initVotesData(mVote);
                    elements.add(vote);
                }
            } else if (data.startsWith(ELEM_TAG_LIVE_VIDEO)) {
                // The live video module is a single bean with no index. It is included only when
                // its type is set.
                if (!ArticleTextUtils.isEmpty(newsItem.getLiveModule().getType())) {
                    initLiveModuleData(newsItem.getLiveModule());
                    elements.add(newsItem.getLiveModule());
                }
            } else if (!data.startsWith(ELEM_TAG_COMMON)) {//不以ELEM_TAG_COMMON开始的，都视为普通文字
                if (!ArticleTextUtils.isEmpty(data)) {
                    elements.add(new NewsElement("text", data));
                }
            }
        }

        //添加分割线
        elements.add(new NewsElement("line", ""));

        //添加openApp
        for (int i = 0; i < newsItem.getExtInfo().getOpenAppData().getData().size(); i++)
            elements.add(new NewsElement("openApp", ""));

        if (!ArticleTextUtils.isEmpty(newsItem.getAdBanner().getData().getKpic())) {
            initAdBannerData(newsItem.getAdBanner());
            elements.add(newsItem.getAdBanner());
        }

        elements.add(new NewsElement("ad_spread_text", ""));

        // Recommendations and keywords are only added when their lists are non-empty.
        if (newsItem.getRecommend().getData().size() > 0) {
            initRecommendData(newsItem.getRecommend());
            elements.add(newsItem.getRecommend());
        }

        if (newsItem.getKeys().getData().size() > 0) {
            elements.add(newsItem.getKeys());
        }

        elements.add(new NewsElement("ad_spread_pic", ""));
        elements.add(new NewsElement("people_comments", ""));
        elements.add(new NewsElement("hot_comments", ""));

        return elements;
    }

    /**
     * True only for the tags whose markers carry an index: audio, video, image, single weibo, deep
     * read, picture module, picture group, HD group, weibo group, HD module, special content and
     * vote. Subtitle, edit question, title pic and live module are single beans and are not in
     * this set.
     */
    private boolean isListElement(String data) {
        boolean isListElement = false;
        if (!ArticleTextUtils.isEmpty(data)) {
            if (data.startsWith(ELEM_TAG_AUDIO)
                    || data.startsWith(ELEM_TAG_VIDEO)
                    || data.startsWith(ELEM_TAG_IMAGE)
                    || data.startsWith(ELEM_TAG_SINGLE)
                    || data.startsWith(ELEM_TAG_DEEP_READ)
                    || data.startsWith(ELEM_TAG_PIC_MODULE)
                    || data.startsWith(ELEM_TAG_PIC_GROUP)
                    || data.startsWith(ELEM_TAG_HDPIC_GROUP)
                    || data.startsWith(ELEM_TAG_WEIBO_GROUP)
                    || data.startsWith(ELEM_TAG_HDPIC_MODULE)
                    || data.startsWith(ELEM_TAG_SPECIAL_CONTENT)
                    || data.startsWith(ELEM_TAG_VOTE)) {
                isListElement = true;
            }
        }

        return isListElement;
    }

    /**
     * Parses the number after the last underscore and converts it to zero-based. For
     * "<!--{IMG_3}-->" the underscore is at 8, the substring from 9 to length-4 is "3", and the
     * result is 2. A suffix of 0 or a non-numeric suffix gives -1, which the caller treats as
     * invalid.
     */
    private int getElementIndex(String data) {
        int mPosition = -1;
        if (!ArticleTextUtils.isEmpty(data)) {
            int idx = data.lastIndexOf("_");
            String indexData = data.substring(idx + 1, data.length() - ELEM_TAG_END.length());
            if (!ArticleTextUtils.isEmpty(data)) {
                try {
                    mPosition = Integer.parseInt(indexData) - 1;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        return mPosition;
    }

    /**
     * Single-video and multi-video modules get different URL types and sizes: the single picture
     * size for a list of one entry, the group size otherwise. Entries with an empty cover kpic are
     * skipped and never queued. index and groupIndex let the page address the video within its
     * module.
     */
    private void initVideoData(NewsContent.VideoModule videoData, int position) {
        List<NewsContent.VideoList> videoList = videoData.getData();
        for (int i = 0; i < videoList.size(); i++) {

            NewsContent.VideoList video = videoList.get(i);
            String currentFocusUrl = video.getVideoInfo().getKpic();

            if (ArticleTextUtils.isEmpty(currentFocusUrl)) {
                continue;
            }

            if (!mFromCaChe) {//未经处理过的数据
                if (videoList.size() < 2) {//单视频
                    currentFocusUrl = ArticleNewsContentImageUtil.refactorUrl(currentFocusUrl, ImageElementType.SingleVideoPic);
                    video.getVideoInfo().setKpic(currentFocusUrl);
                    video.getVideoInfo().setIndex(i);
                    video.getVideoInfo().setGroupIndex(position);
                    video.getVideoInfo().setWidth(html5NewsImageSizeConfig.getPicWidth());
                    video.getVideoInfo().setHeight(html5NewsImageSizeConfig.getPicHeight());
                } else {//多视频
                    currentFocusUrl = ArticleNewsContentImageUtil.refactorUrl(currentFocusUrl, ImageElementType.VideoGroupPic);
                    video.getVideoInfo().setKpic(currentFocusUrl);
                    video.getVideoInfo().setIndex(i);
                    video.getVideoInfo().setGroupIndex(position);
                    video.getVideoInfo().setWidth(html5NewsImageSizeConfig.getGroupPicWidth());
                    video.getVideoInfo().setHeight(html5NewsImageSizeConfig.getGroupPicHeight());
                }
            }

            // Runs on both fresh and processed data, so the local path is refreshed from the
            // current cache state each time.
            String localKpic = callback.getFileFromCachePrefixFileScheme(currentFocusUrl);
            video.getVideoInfo().setLocalPic(localKpic);
            if (ArticleTextUtils.isEmpty(localKpic)) {
                mUrls.add(currentFocusUrl);
            }
        }
    }

    /**
     * On fresh data the picture is classified against getSmallPicWidth. Small pictures keep their
     * height and are flagged isSmall. Larger ones get a height scaled to the display width: height
     * 800, width 1200 and a display width of 600 give 800*600/1200 = 400. On processed data the
     * stored kpic is used unchanged.
     */
    private void initImageData(NewsContent.Pic pic) {
        if (pic == null) {
            return;
        }

        // 需要兼容从本地读取的方式，更新pic对象，两者的url会不一致
        String url;
        if (!mFromCaChe) {//第一次数据（未缓存）
            int height = pic.getHeight();
            int width = pic.getWidth();

            if (width <= getSmallPicWidth()) {//小图
                pic.setIsSmall(1);
                url = ArticleNewsContentImageUtil.refactorUrl(pic.getKpic(), ImageElementType.SinglePic);
            } else {//大图
                int newHeight = (int) Math.ceil(height * html5NewsImageSizeConfig.getPicWidth() / width);
                url = ArticleNewsContentImageUtil.refactorUrl(pic.getKpic(), ImageElementType.SinglePic);
                pic.setHeight(newHeight);
            }

            if (ArticleContentImageUrlHelper.isGif(pic.getGif())) {
                pic.setGif(pic.getGif());
            }

            pic.setKpic(url);

        } else {
            url = pic.getKpic();
        }

        //set data
        String localKpic = callback.getFileFromCachePrefixFileScheme(url);
        pic.setLocalPic(localKpic);
        if (ArticleTextUtils.isEmpty(localKpic)) {
            mUrls.add(url);
        }
    }

    /**
     * Audio only needs its icon cached. The index is stored so the page can refer back to this
     * module.
     */
    private void initAudioData(NewsContent.AudioData audioData, int index) {
        if (audioData == null || audioData.getData() == null) {
            return;
        }

        NewsContent.Audio audio = audioData.getData();

        String iconLocal = callback.getFileFromCachePrefixFileScheme(audio.getIcon());
        audio.setIndex(index);
        audio.setLocal_icon(iconLocal);

        if (ArticleTextUtils.isEmpty(iconLocal)) {
            mUrls.add(audio.getIcon());
        }
    }

    /**
     * 单条微博初始化
     */
    private void initSingleWeiboData(NewsContent.SingleWeiboData singleWeiboData, int idx) {
        List<NewsContent.Pic> pics;
        int size;
        String profileImageUrl, groupPicLocalPath, groupKpic;

        // Fills in one weibo: the retweeted post first, if it has an id, then the post's own text,
        // date and pictures, and finally the author avatar. On processed data only the cache
        // lookups run again.
        NewsContent.Weibo weibo = singleWeiboData.getData();
        weibo.setIndex(idx);

        // 转发微博数据
        if (weibo.getRetweetedStatus() != null && !ArticleTextUtils.isEmpty(weibo.getRetweetedStatus().getWeiboId())) {
            // Link conversion and the retweeted author's avatar are only handled for weibo
            // articles. Retweet pictures are processed for every article type.
            if (mIsWeiboContent) {
                if (!mFromCaChe) {
                    weibo.getRetweetedStatus().setText(ArticleSDKUtils.displaceUrlToLink(weibo.getRetweetedStatus().getText()));
                }

                NewsContent.User forward_user = weibo.getRetweetedStatus().getUser();
                profileImageUrl = forward_user.getProfileImageUrl();

                //headers
                if (!ArticleTextUtils.isEmpty(profileImageUrl)) {
                    String profileImgLocalPath = callback.getFileFromCachePrefixFileScheme(profileImageUrl);
                    forward_user.setLocalProfileImageUrl(profileImgLocalPath);
                    if (ArticleTextUtils.isEmpty(profileImgLocalPath)) {
                        mUrls.add(profileImageUrl);
                    }
                }
            }

            // images
            pics = weibo.getRetweetedStatus().getPics();
            size = pics.size();
            for (int i = 0; i < size; i++) {
                NewsContent.Pic pic = pics.get(i);
                pic.setGroupIndex(i);
                if (!mFromCaChe) {
                    // A lone picture uses the big weibo layout. Two or more use the small grid
                    // layout. groupIndex is the picture's position within the post.
                    if (size == 1) {//单图
                        ArticleNewsContentImageUtil.processWeiboPicBig(pic);
                    } else {
                        ArticleNewsContentImageUtil.processWeiboPicSmall(pic);
                    }
                }
                groupKpic = pic.getKpic();
                groupPicLocalPath = callback.getFileFromCachePrefixFileScheme(groupKpic);
                pic.setLocalPic(groupPicLocalPath);
                if (ArticleTextUtils.isEmpty(groupPicLocalPath)) {
                    mUrls.add(groupKpic);
                }
            }
            if (!mFromCaChe) {
                //转发微博时间
                weibo.getRetweetedStatus().setJsPubDate(SinaDateFormat.YyyyMMDdHHMm.format(weibo.getRetweetedStatus().getPubDate() * 1000L));
            }
        }

        if (!mFromCaChe) {
            if (mIsWeiboContent) {
                weibo.setText(ArticleSDKUtils.displaceUrlToLink(weibo.getText()));
            }
            //正文微博时间
            weibo.setJsPubDate(SinaDateFormat.YyyyMMDdHHMm.format(weibo.getPubDate() * 1000L));
        }

        // In weibo articles up to three pictures are shown at full size, each through
        // initImageData. With four or more, only the first picture is prepared, as a
        // picture-module cover that carries the total count.
        int maxPicSize = 3;
        // 图片
        pics = weibo.getPics();
        size = pics.size();
        if (mIsWeiboContent) {//微博新闻
            if (size <= maxPicSize) {//原图方式展现
                for (int i = 0; i < size; i++) {
                    initImageData(pics.get(i));
                }
            } else {//组图方式展现
                initPicModuleDataFirstPic(pics.get(0), 0, pics.size());
            }
        } else {
            for (int i = 0; i < size; i++) {
                NewsContent.Pic pic = pics.get(i);
                pic.setGroupIndex(i);
                if (!mFromCaChe) {
                    if (size == 1) {//单图
                        ArticleNewsContentImageUtil.processWeiboPicBig(pic);
                    } else {
                        ArticleNewsContentImageUtil.processWeiboPicSmall(pic);
                    }
                }
                groupKpic = pic.getKpic();
                groupPicLocalPath = callback.getFileFromCachePrefixFileScheme(groupKpic);
                pic.setLocalPic(groupPicLocalPath);
                if (ArticleTextUtils.isEmpty(groupPicLocalPath)) {
                    mUrls.add(groupKpic);
                }
            }
        }

        //tail
        profileImageUrl = weibo.getUser().getProfileImageUrl();
        if (!ArticleTextUtils.isEmpty(profileImageUrl)) {
            String profileImgLocalPath = callback.getFileFromCachePrefixFileScheme(profileImageUrl);
            weibo.getUser().setLocalProfileImageUrl(profileImgLocalPath);
            if (ArticleTextUtils.isEmpty(profileImgLocalPath)) {
                mUrls.add(profileImageUrl);
            }
        }
    }

    //高清大图模块初始化
    private void initHdpicsData(NewsContent.HdpicModuleData data, int position) {
        List<NewsContent.HdpicModule> hdpics = data.getData();
        for (int i = 0; i < hdpics.size(); i++) {
            NewsContent.Pic pic = hdpics.get(i).getPic();
            if (hdpics.size() > 1) { //多组高清图
                initHdpicModuleGroup(position, hdpics, i, pic);
            } else { //单组高清图
                List<NewsContent.Pic> covers = hdpics.get(i).getCovers();
                int coverSize = covers.size();
                if (coverSize < 3) {  //少于三个封面图
                    initSingleHdpicModuleOneCover(position, hdpics, i, coverSize);
                } else {//三个或更多封面图
                    initSingleHdpicModuleCovers(position, hdpics, i, covers);
                }
            }
        }
    }

    /**
     * The cover is the first cover, or the module's own picture when there are no covers. On fresh
     * data that picture is also installed as the sole cover list, so later passes see one cover.
     * The width threshold and height scaling match initImageData.
     */
    private void initSingleHdpicModuleOneCover(int position, List<NewsContent.HdpicModule> hdpics, int i, int coverSize) {
        String url;
        NewsContent.Pic pic = coverSize == 0 ? hdpics.get(0).getPic() : hdpics.get(i).getCovers().get(0);
        if (!mFromCaChe) {
            if (coverSize == 0) {//无封面时，将正文图作为一个封面图
                List<NewsContent.Pic> newCovers = new ArrayList<>();
                newCovers.add(pic);
                hdpics.get(i).setCovers(newCovers);
            }

            //单图组高清图
            int width = pic.getWidth();
            int height = pic.getHeight();
            if (width <= getSmallPicWidth()) {//小图
                pic.setIsSmall(1);
                url = ArticleNewsContentImageUtil.refactorUrl(pic.getKpic(), ImageElementType.SingleHdPicModule);
                pic.setKpic(url);
            } else { //大图
                int newHeight = (int) Math.ceil(height * html5NewsImageSizeConfig.getPicWidth() / width);
                hdpics.get(i).setGroupIndex(position);
                hdpics.get(i).setIndex(i);
                pic.setHeight(newHeight);
                url = ArticleNewsContentImageUtil.refactorUrl(pic.getKpic(), ImageElementType.SingleHdPicModule);
                pic.setKpic(url);
            }
        } else {
            url = pic.getKpic();
        }
        String cachePath;
        cachePath = callback.getFileFromCachePrefixFileScheme(url);
        pic.setLocalPic(cachePath);
        if (ArticleTextUtils.isEmpty(cachePath)) {
            mUrls.add(url);
        }
    }

    /**
     * A small group picture is only flagged. A larger one takes the fixed group width and height
     * from the config, plus its index and group position. Both cases get the HdPicModuleGroup URL.
     */
    private void initHdpicModuleGroup(int position, List<NewsContent.HdpicModule> hdpics, int i, NewsContent.Pic pic) {
        String url;
        if (!mFromCaChe) {
            if (pic.getWidth() <= getSmallPicWidth()) {//小图
                pic.setIsSmall(1);
            } else {
                //大图
                hdpics.get(i).setGroupIndex(position);
                hdpics.get(i).setIndex(i);

                pic.setWidth(html5NewsImageSizeConfig.getGroupPicWidth());
                pic.setHeight(html5NewsImageSizeConfig.getGroupPicHeight());
            }
            url = ArticleNewsContentImageUtil.refactorUrl(pic.getKpic(), ImageElementType.HdPicModuleGroup);
            pic.setKpic(url);
        } else {
            url = pic.getKpic();
        }
        String cachePath;
        cachePath = callback.getFileFromCachePrefixFileScheme(url);
        pic.setLocalPic(cachePath);
        if (ArticleTextUtils.isEmpty(cachePath)) {
            mUrls.add(url);
        }
    }

    //处理单组高清图片三个或更多封面图时的情况
    private void initSingleHdpicModuleCovers(int position, List<NewsContent.HdpicModule> hdpics, int i, List<NewsContent.Pic> covers) {
        String url;
        for (int j = 0; j < covers.size(); j++) {
            if (!mFromCaChe) {
                url = ArticleNewsContentImageUtil.getHdpicModuleCoversDownUrl(covers.size(), covers.get(j), j);
                if (!ArticleTextUtils.isEmpty(url)) {
                    covers.get(j).setKpic(url);
                }
                hdpics.get(i).setGroupIndex(position);
                hdpics.get(i).setIndex(i);
            } else {
                url = covers.get(j).getKpic();
            }

            String cachePath;

            cachePath = callback.getFileFromCachePrefixFileScheme(url);
            covers.get(j).setLocalPic(cachePath);
            if (ArticleTextUtils.isEmpty(cachePath)) {
                mUrls.add(url);
            }
        }
    }

    /**
     * Counts of 10000 or more are rounded to the nearest ten thousand and shown with a suffix
     * character. For 123456: 12.3456 + 0.5 = 12.8456, which truncates to 12. Smaller counts and
     * non-numeric values are left as they are.
     */
    private void initVotesData(NewsContent.Vote mVote) {
        if (mVote != null) {
            String voterNum = mVote.getVoterNum();
            if (!ArticleTextUtils.isEmpty(voterNum)) {
                try {
                    int x = Integer.valueOf(voterNum);
                    if (x >= 10000) {
                        double y = x * 1.0 / 10000.0 + 0.5;
                        voterNum = (int) y + "万";
                        mVote.setVoterNum(voterNum);
                    }
                } catch (NumberFormatException e) {
                    //vote num occurs exception
                }
            }
        }
    }

    private void initTopBannerData(NewsContent.TopBannerData topBanner) {
        String url;
        // The banner height always comes from the config, whether or not the data was processed.
        int topBannerHeight = html5NewsImageSizeConfig.getGetTopBannerHeight();
        topBanner.getData().setHeight(topBannerHeight);

        if (!mFromCaChe) {
            url = ArticleNewsContentImageUtil.refactorUrl(topBanner.getData().getKPic(), ImageElementType.TopBanner);
            topBanner.getData().setKpic(url);
        } else {
            url = topBanner.getData().getKPic();
        }

        String localKPic = callback.getFileFromCachePrefixFileScheme(url);
        topBanner.getData().setLocalPic(localKPic);
        if (ArticleTextUtils.isEmpty(localKPic)) {
            mUrls.add(url);
        }
    }

    /**
     * Every recommendation gets its local path set. Only entries at positions 0 to 4 without a
     * cached file are queued for download.
     */
    private void initRecommendData(NewsContent.RecommendData data) {
        String url;
        List<NewsContent.Recommend> recommendList = data.getData();

        for (int i = 0; i < recommendList.size(); i++) {
            NewsContent.Recommend recommend = recommendList.get(i);
            if (!mFromCaChe) {
                url = ArticleNewsContentImageUtil.refactorUrl(recommend.getKpic(), ImageElementType.RecommendImage);
                if (!ArticleTextUtils.isEmpty(url)) {
                    recommend.setKpic(url);
                }
            } else {
                url = recommend.getKpic();
            }

            String localKPic = callback.getFileFromCachePrefixFileScheme(url);
            recommendList.get(i).setLocalPic(localKPic);
            if (ArticleTextUtils.isEmpty(localKPic)) {
                // 只下载前5张图片
                if (i < 5) {
                    mUrls.add(url);
                }
            }
        }
    }

    private void initAdBannerData(NewsContent.AdBannerData adBanner) {
        String url;

        if (!mFromCaChe) {
            String kpic = adBanner.getData().getKpic();
            int width = adBanner.getData().getWidth();
            int height = adBanner.getData().getHeight();
            // The height is scaled to the display width. A width of 0 keeps the original height to
            // avoid dividing by zero. For example, width 640, height 320 and a display width of
            // 600 give 300.
            int newHeight = width > 0 ? height * html5NewsImageSizeConfig.getPicWidth() / width : height;

            url = ArticleNewsContentImageUtil.refactorUrl(kpic, ImageElementType.AdBanner);

            adBanner.getData().setKpic(url);
            adBanner.getData().setHeight(newHeight);
        } else {
            url = adBanner.getData().getKpic();
        }
        // set data
        String localKPic = callback.getFileFromCachePrefixFileScheme(url);
        adBanner.getData().setLocalPic(localKPic);

        if (ArticleTextUtils.isEmpty(localKPic)) {
            mUrls.add(url);
        }
    }

    /**
     * Only the summary, background and conclusion style types get a default module name, and only
     * when the name is empty. Other style types are left untouched.
     */
    private void initSpecialContentData(NewsContent.SpecialContentData specialContentData) {
        // 模块名为空时使用默认标题
        if (specialContentData != null && specialContentData.getData() != null) {
            NewsContent.SpecialContent mSpecialContent = specialContentData.getData();
            if (mSpecialContent.getStyleType().equals("summary")) {
                if (ArticleTextUtils.isEmpty(mSpecialContent.getModelName())) {
                    mSpecialContent.setModelName(sDefaultLeadTitle);
                } else {
                    mSpecialContent.setModelName(mSpecialContent.getModelName());
                }
            } else if (mSpecialContent.getStyleType().equals("background")) {
                if (ArticleTextUtils.isEmpty(mSpecialContent.getModelName())) {
                    mSpecialContent.setModelName(sDefaultBackgroundTitle);
                } else {
                    mSpecialContent.setModelName(mSpecialContent.getModelName());
                }
            } else if (mSpecialContent.getStyleType().equals("conclusion")) {
                if (ArticleTextUtils.isEmpty(mSpecialContent.getModelName())) {
                    mSpecialContent.setModelName(sDefaultConclusionTitle);
                } else {
                    mSpecialContent.setModelName(mSpecialContent.getModelName());
                }
            }
        }

    }

    /**
     * For each deep-read item, the cover kpic is rewritten on fresh data when present. The author
     * picture and the cover are then looked up separately, each queued when not cached.
     */
    private void initDeepReadData(NewsContent.DeepReadModuleData deepReadData, int index) {

        List<NewsContent.DeepRead> deepReadList = deepReadData.getData();

        String url, localAuthorPic, localKPic;
        for (NewsContent.DeepRead deepRead : deepReadList) {

            String authorPic = deepRead.getAuthorPic();
            if (!mFromCaChe) {
                url = "";
                String kpic = deepRead.getKpic();
                if (!ArticleTextUtils.isEmpty(kpic)) {
                    url = ArticleNewsContentImageUtil.refactorUrl(kpic, ImageElementType.DeepRead);
                    deepRead.setKpic(url);
                }
            } else {
                url = deepRead.getKpic();
            }

            // set data
            localAuthorPic = callback.getFileFromCachePrefixFileScheme(authorPic);
            deepRead.setLocalAuthorPic(localAuthorPic);
            if (ArticleTextUtils.isEmpty(localAuthorPic)) {
                mUrls.add(authorPic);
            }

            // set data
            localKPic = callback.getFileFromCachePrefixFileScheme(url);
            deepRead.setLocalPic(localKPic);

            if (ArticleTextUtils.isEmpty(localKPic)) {
                mUrls.add(url);
            }
        }
    }

    /**
     * Group position, index and formatted date are set only on fresh data. The avatar cache lookup
     * runs every time.
     */
    private void initWeiboGroupData(NewsContent.WeiboGroupData weiboGroupData, int position) {
        String headImgLocalPath, profileImageUrl;

        List<NewsContent.Weibo> weibos = weiboGroupData.getData();
        NewsContent.Weibo weibo;
        for (int i = 0; i < weibos.size(); i++) {
            weibo = weibos.get(i);

            if (!mFromCaChe) {
                weibo.setGroupIndex(position);
                weibo.setIndex(i);
                weibo.setJsPubDate(SinaDateFormat.YyyyMMDdHHMm.format(weibo.getPubDate() * 1000L));
            }

            profileImageUrl = weibo.getUser().getProfileImageUrl();
            headImgLocalPath = callback.getFileFromCachePrefixFileScheme(profileImageUrl);
            weibo.getUser().setLocalProfileImageUrl(headImgLocalPath);
            if (ArticleTextUtils.isEmpty(headImgLocalPath)) {
                mUrls.add(profileImageUrl);
            }

            weibo.getUser().setProfileImageUrl(profileImageUrl);
        }
    }

    /**
     * On fresh data the kpic is rewritten as a TitlePic URL before the cache lookup. On processed
     * data the stored kpic is used.
     */
    private void initTitlePicData(NewsContent.TitlePic titlePicData) {
        if (!mFromCaChe) {
            String kpic = titlePicData.getKpic();
            kpic = ArticleNewsContentImageUtil.refactorUrl(kpic, ImageElementType.TitlePic);
            titlePicData.setKpic(kpic);
        }

        String localPic = callback.getFileFromCachePrefixFileScheme(titlePicData.getKpic());
        titlePicData.setLocalPic(localPic);
        titlePicData.setHeight(ArticleSDK.getInstance().getHtml5NewsImageSizeConfig().getTopBannerWidth());
        if (ArticleTextUtils.isEmpty(localPic)) {
            mUrls.add(titlePicData.getKpic());
        }
    }

    /**
     * Returns the positions of pictures flagged as covers, in list order. For flags 0,1,0,1 it
     * returns [1,3].
     */
    private List<Integer> getPicModuleCoverOrderList(NewsContent.PicsModule module) {
        List<NewsContent.Pic> pics = module.getData();
        List<Integer> picCoverOrderList = new ArrayList<>();

        for (int i = 0; i < pics.size(); i++) {
            if (pics.get(i).getIsCover() == 1) {
                picCoverOrderList.add(i);
            }
        }

        return picCoverOrderList;
    }

    /**
     * With fewer than three covers the module shows one image: the first cover, or picture 0
     * marked as the cover when none is flagged. With three or more, every cover is prepared.
     */
    private void initPicModuleData(NewsContent.PicsModule pictureModule, int index) {
        List<NewsContent.Pic> pics = pictureModule.getData();
        List<Integer> picCoverOrderList = getPicModuleCoverOrderList(pictureModule);

        if (picCoverOrderList.size() < 3) {
            NewsContent.Pic pic;
            if (picCoverOrderList.size() == 0) {
                // 无封面时以第一张图作为封面
                pic = pics.get(0);
                pics.get(0).setIsCover(1);
            } else {
                pic = pics.get(picCoverOrderList.get(0));
            }

            initPicModuleDataFirstPic(pic, index, pics.size());
        } else {
            initPicModuleDataCovers(picCoverOrderList, pics, index);
        }
    }

    /**
     * index and count are stored on each cover so the page can open the module at the right
     * picture and show the total.
     */
    private void initPicModuleDataCovers(List<Integer> picCoverOrderList, List<NewsContent.Pic> pics, int index) {
        String localPic, downUrl;

        for (int i = 0; i < picCoverOrderList.size(); i++) {
            NewsContent.Pic pic = pics.get(picCoverOrderList.get(i));

            if (!mFromCaChe) {
                downUrl = ArticleNewsContentImageUtil.getHdpicModuleCoversDownUrl(picCoverOrderList.size(), pic, i);
                if (!ArticleTextUtils.isEmpty(downUrl)) {
                    pic.setKpic(downUrl);
                }
                pic.setIndex(index);
                pic.setCount(pics.size());
            } else {
                downUrl = pic.getKpic();
            }

            localPic = callback.getFileFromCachePrefixFileScheme(downUrl);
            pic.setLocalPic(localPic);
            if (ArticleTextUtils.isEmpty(localPic)) {
                mUrls.add(downUrl);
            }
        }
    }

    /**
     * Sizes and rewrites one picture the same way initImageData does, using the PicModule URL
     * type. It also records the module index and the total picture count used by the page.
     */
    private void initPicModuleDataFirstPic(NewsContent.Pic pic, int index, int size) {
        String url;
        if (!mFromCaChe) {
            int height = pic.getHeight();
            int width = pic.getWidth();
            int newHeight;

            if (width <= getSmallPicWidth()) { //小图
                pic.setIsSmall(1);
                url = ArticleNewsContentImageUtil.refactorUrl(pic.getKpic(), ImageElementType.PicModule);
            } else { //大图
                newHeight = (int) Math.ceil(height * html5NewsImageSizeConfig.getPicWidth() / width);
                url = ArticleNewsContentImageUtil.refactorUrl(pic.getKpic(), ImageElementType.PicModule);
                pic.setHeight(newHeight);
            }

            pic.setKpic(url);
            pic.setIndex(index);
            pic.setCount(size);
        } else {
            url = pic.getKpic();
        }

        String localPath = callback.getFileFromCachePrefixFileScheme(url);
        pic.setLocalPic(localPath);
        if (ArticleTextUtils.isEmpty(localPath)) {
            mUrls.add(url);
        }
    }

    /**
     * Every group picture gets the same fixed height. Its width is derived from its aspect ratio:
     * a 400x300 picture has scale 1.333, so with a group height of 150 the width requested is 200
     * before getPicGroupAdaptedWidth adjusts it. A height of 0 falls back to a scale of 1.
     */
    private void initPicsGroupData(NewsContent.PicsGroup picsGroup, int index) {
        String picGroupkpic, downUrl;

        List<NewsContent.Pic> picGroupPics = picsGroup.getData();
        int picGroupAdaptedWidth;

        int size = picGroupPics.size();
        NewsContent.Pic picGroupPic;
        for (int i = 0; i < size; i++) {
            picGroupPic = picGroupPics.get(i);

            if (!mFromCaChe) {
                float scale = 1.f;
                int width = picGroupPic.getWidth();
                int height = picGroupPic.getHeight();
                if (height != 0) {
                    scale = 1.0f * width / height;
                }

                picGroupkpic = picGroupPic.getKpic();
                picGroupAdaptedWidth = ArticleNewsContentImageUtil.getPicGroupAdaptedWidth((int) (scale * ArticleNewsContentImageUtil.getGroupPictureHeight()));

                downUrl = ArticleNewsContentImageUtil.refactorUrl(picGroupkpic, ImageElementType.PicGroup, picGroupAdaptedWidth, ArticleNewsContentImageUtil.getGroupPictureHeight());

                picGroupPic.setGroupIndex(index);
                picGroupPic.setIndex(i);
                picGroupPic.setHeight(ArticleNewsContentImageUtil.getGroupPictureHeight());
                picGroupPic.setWidth(picGroupAdaptedWidth);
                picGroupPic.setUrl(downUrl);
                picGroupPic.setKpic(downUrl);
            } else {
                downUrl = picGroupPic.getKpic();
            }

            String localPic = callback.getFileFromCachePrefixFileScheme(downUrl);
            picGroupPic.setLocalPic(localPic);

            if (ArticleTextUtils.isEmpty(localPic)) {
                mUrls.add(downUrl);
            }
        }
    }

    /**
     * Prefers the vlist and emits a people_comments element. When that list is null or empty, it
     * falls back to the hot list and emits hot_comments. Returns null if both are empty. Uncached
     * avatar URLs go to errorPics, not mUrls.
     */
    public NewsElement getHotCommentsJson(final NewsCommentBean newsComment, ArrayList<String> errorPics) {

        boolean isMyComment = false;
        List<NewsCommentBean.DataBean.CommentItemBean> items =
                newsComment.getData().getVlist();

        if (items != null && items.size() > 0) {
            isMyComment = true;
            items = newsComment.getData().getVlist();
        } else {
            isMyComment = false;
            items = newsComment.getData().getCmntHotList();
        }

        NewsElement commentsElement = null;
        if (items != null && !items.isEmpty()) {
            NewsCommentBean.DataBean.CommentItemBean commentsItemData;

            String headImgUrl;
            String headImgLocalPath;

            for (NewsCommentBean.DataBean.CommentItemBean commentsItemModel : items) {
                commentsItemData = commentsItemModel;

                headImgUrl = commentsItemData.getWbProfileImg();
                // Blank avatar URLs are skipped. The display time is still formatted for every
                // item.
                if (!ArticleTextUtils.isEmptyOrBlank(headImgUrl)) {
                    headImgLocalPath = callback.getFileFromCachePrefixFileScheme(headImgUrl);
                    commentsItemData.setLocalWbProfileImg(headImgLocalPath);
                    // No local file, then add to list
                    if (ArticleTextUtils.isEmpty(headImgLocalPath)) {
                        errorPics.add(headImgUrl);
                    }
                }
                commentsItemData.setJsTime(ArticleSDKUtils.getCommentsTime(commentsItemData.getTime()));

            }
            if (isMyComment) {
                commentsElement = new NewsElement("people_comments", items);
            } else {
                commentsElement = new NewsElement("hot_comments", items);
            }
        }

        return commentsElement;
    }

    /**
     * The button text reflects the current subscription state from the callback. On fresh data the
     * intro is shortened to 26 via getSubStr. Nothing happens when the channel id is empty.
     */
    private void initMediaChannelData(NewsContent.ChannelData channelData) {
        NewsContent.Subscribe subScribed;
        String id, kpic, channelPicLocalPath, intro, subStr;

        subScribed = channelData.getData();

        id = subScribed.getId();
        if (!ArticleTextUtils.isEmpty(id)) {
            if (callback.isChannelSubscribed(id)) {
                subScribed.setBtnText(mContext.getString(R.string.subscribe_open_text));
            } else {
                subScribed.setBtnText(mContext.getString(R.string.subscribe_text));
            }

            //refactor kpic
            if (!mFromCaChe) {
                kpic = subScribed.getKpic();
                kpic = ArticleNewsContentImageUtil.refactorUrl(kpic, ImageElementType.MediaChannel);
                subScribed.setKpic(kpic);

                intro = subScribed.getIntro();
                if (!ArticleTextUtils.isEmpty(intro)) {
                    subStr = ArticleTextUtils.getSubStr(intro, 26);
                    subScribed.setIntro(subStr);
                }

            } else {
                kpic = subScribed.getKpic();
            }

            //local file of kpic
            channelPicLocalPath = callback.getFileFromCachePrefixFileScheme(kpic);
            subScribed.setLocalPic(channelPicLocalPath);
            if (ArticleTextUtils.isEmpty(channelPicLocalPath)) {
                mUrls.add(kpic);
            }
        }
    }

    /**
     * Builds the text-ad element. Each entry keeps only its title and index. With no entries, an
     * ad object without text is still returned under the same type.
     */
    public NewsElement getNewsContentTextAdJson(final ContentBottomAds.AdsList textAds) {
        JsonBottomAd ad = new JsonBottomAd();
        List<ContentBottomAds.AdsContent> mAdText;
        mAdText = textAds.getBottomText();

        if (mAdText.size() > 0) {
            int size = mAdText.size();
            List<JsonBottomAd.JsonBottomTextAd> bottomTextAdList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                JsonBottomAd.JsonBottomTextAd jsonBottomTextAd = new JsonBottomAd.JsonBottomTextAd();
                jsonBottomTextAd.setTitle(mAdText.get(i).getKtitle());
                jsonBottomTextAd.setIndex(i);
                bottomTextAdList.add(jsonBottomTextAd);
            }

            ad.setText(bottomTextAdList);
        }

        return new NewsElement("ad_spread_text", ad);
    }

    public NewsElement getNewsContentAdJson(ContentBottomAds.AdsList textAds, ArrayList<String> errorPics) {
        JsonBottomAd ad = new JsonBottomAd();
        List<ContentBottomAds.AdsContent> mAdBanner;
        mAdBanner = textAds.getBottomBanner();
        if (mAdBanner.size() > 0) {
            int size = mAdBanner.size();
            List<JsonBottomAd.JsonBottomBannerAd> bottomBannerAdList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                JsonBottomAd.JsonBottomBannerAd jsonBottomTextAd = new JsonBottomAd.JsonBottomBannerAd();
                String ktitle = mAdBanner.get(i).getKtitle();
                // The banner height follows a 130:280 ratio of the display width and is rounded up
                // unless the ratio is exact. For a width of 600: 78000/280 = 278.57, which
                // truncates to 278. The remainder 78000 - 77840 = 160 is positive, so the height
                // becomes 279.
                int picHeight = (int) (html5NewsImageSizeConfig.getPicWidth() * 130.0 / 280.0);
                int redundantSpace = html5NewsImageSizeConfig.getPicWidth() * 130 - picHeight * 280;
                if (redundantSpace > 0) {
                    picHeight += 1;
                } else if (redundantSpace < 0) {
                    picHeight -= 1;
                }
                jsonBottomTextAd.setHeight(picHeight);// 底部广告图片的高度设置

                ktitle = ArticleContentImageUrlHelper.refactorImageUrl_1_0(ktitle);
                String localPic = callback.getFileFromCachePrefixFileScheme(ktitle);
                jsonBottomTextAd.setPic(ktitle);

                // The local path is set only when a cached file exists. Otherwise the rewritten
                // URL goes to errorPics for download.
                if (ArticleTextUtils.isEmpty(localPic)) {
                    errorPics.add(ktitle);
                } else {
                    jsonBottomTextAd.setLocalPic(localPic);
                }

                jsonBottomTextAd.setIndex(i);

                bottomBannerAdList.add(jsonBottomTextAd);
            }
            ad.setPic(bottomBannerAdList);

        }

        return new NewsElement("ad_spread_pic", ad);
    }

    /**
     * Status 1 or 0 reflects isData. When called from the content adapter only the inner data
     * object is serialized, otherwise the wrapper holding it.
     */
    public static String getCallbackJson(boolean isData, boolean isInFromNewsContentAdapter) {
        JsonSubscriptedCallBack callBack = new JsonSubscriptedCallBack();
        JsonSubscriptedCallBack.JsonSubscriptedData data = new JsonSubscriptedCallBack.JsonSubscriptedData();

        if (isData) {
            data.setStatus(1);
        } else {
            data.setStatus(0);
        }
        callBack.setData(data);
        String jsonString;
        if (isInFromNewsContentAdapter) {
            jsonString = ArticleGsonHelper.toString(data);
        } else {
            jsonString = ArticleGsonHelper.toString(callBack);
        }

        return jsonString;
    }

    /**
     * The button shows the open text when the app is installed and the download text otherwise.
     * Uncached icons are queued in the passed list rather than mUrls. The result is already
     * serialized JSON.
     */
    public String getAppJson(NewsContent.OpenApp openApp, ArrayList<String> mUrlList) {
        if (openApp.isInstalled()) {
            openApp.setBtnText(openApp.getOpenBtnText());
        } else {
            openApp.setBtnText(openApp.getDlBtnText());
        }
        openApp.setIndex(openApp.getIndex());

        String picUrl = openApp.getIcon();
        openApp.setPic(picUrl);
        String localPic = callback.getFileFromCachePrefixFileScheme(picUrl);
        if (ArticleTextUtils.isEmpty(localPic)) {
            mUrlList.add(picUrl);
        } else {
            openApp.setLocalPic(localPic);
        }

        return ArticleGsonHelper.toString(new NewsElement("openApp", openApp));
    }

    /**
     * Nothing is done when the video has no picture. Otherwise the picture URL is rewritten on
     * fresh data, then looked up in the cache.
     */
    private void initLiveModuleData(NewsContent.LiveModule liveModule) {
        String localPath;
        NewsContent.LiveVideo video = liveModule.getData().getVideo();
        String picUrl = video.getPic();

        if (ArticleTextUtils.isEmpty(picUrl)) {
            return;
        }

        if (!mFromCaChe) {
            picUrl = ArticleNewsContentImageUtil.refactorUrl(picUrl, ImageElementType.LiveModule);
            video.setPic(picUrl);
        }

        localPath = callback.getFileFromCachePrefixFileScheme(picUrl);
        video.setLocalPic(localPath);
        if (ArticleTextUtils.isEmpty(localPath)) {
            mUrls.add(picUrl);
        }
    }

    /**
     * The threshold is read lazily from the config and cached. Since it equals the display width,
     * any picture no wider than the display is treated as small and not scaled. A config value of
     * 0 is read again on every call.
     */
    public int getSmallPicWidth() {
        if (smallPicWidth == 0) {
            smallPicWidth = html5NewsImageSizeConfig.getPicWidth();
        }
        return smallPicWidth;
    }

    //缓存中已隐藏或地址不合法的图片不需要
    private boolean hiddenPic(NewsContent.Pic pic) {
        // On processed data the stored hidden flag decides. On fresh data, invalid pictures are
        // marked hidden, so later passes over cached data skip them too.
        if (mFromCaChe) {
            if (pic.isHidden()) {
                return true;
            }
        } else {
            //图片的地址不合法，则隐藏该图片
            if (!pic.isValid()) {
                pic.setHidden(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Weibo sharing is always on and QQ always off. WeChat and friends are enabled only when the
     * app is installed, and WeChat is turned off again when its API is not supported.
     */
    public ShareH5Data getNeedShareData() {
        ShareH5Data data = new ShareH5Data();

        data.setWeibo(1);
        data.setQq(0);
        data.setSupportMeta(new ShareH5Data.SupportMeta());

        WeChatAppInstalledState installedState = callback.checkWXAppState();
        if (installedState != null && installedState.isWXAppInstalled()) {
            data.setWeixin(1);
            data.setFriends(1);

            if (!installedState.isWXAppSupportAPI()) {
                data.setWeixin(0);
            }
        }

        return data;
    }


    /**
     * Each of the three images is passed with both its remote URL and its local cached path, which
     * may be empty. The element carries the total count and whether the current user has already
     * supported the article.
     */
    public NewsElement getNewsSupport(NewsCommentBean.DataBean.CareConfigBean careConfig, int totalCareNum, int currStatus) {

        String figurePath = callback.getFileFromCachePrefixFileScheme(careConfig.getShowIcon());//业务图标
        String imagePath = callback.getFileFromCachePrefixFileScheme(careConfig.getShowStyle());//最上层动画白天
        String nightImagePath = callback.getFileFromCachePrefixFileScheme(careConfig.getShowStyleNight());//最上层动画夜间

        NewsAttitude.SupportH5JsonData data = new NewsAttitude.SupportH5JsonData();
        data.setButtonPic(careConfig.getShowIcon());//业务图标 网络地址
        data.setLocalButtonPic(figurePath);//业务图标 文件地址
        data.setDayAnimatePic(careConfig.getShowStyle());//最上层动画白天 网路地址
        data.setLocalDayAnimatePic(imagePath);//最上层动画白天 文件地址
        data.setNightAnimatePic(careConfig.getShowStyleNight());//最上层动画夜间 网路地址
        data.setLocalNightAnimatePic(nightImagePath);//最上层动画夜间 文件地址
        data.setTitle(careConfig.getShowText());//按钮文字
        data.setTotal(totalCareNum);//已赞过的人数
        data.setCurrent(currStatus);//当前用户是否已赞过

        return new NewsElement("iSupport", data);
    }

}
