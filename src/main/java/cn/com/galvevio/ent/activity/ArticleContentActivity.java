/*
 * Shows one news article: the article data and the reader's like state are requested through
 * ApiService, and the content is rendered in an article web view that talks to this activity
 * through a JavaScript bridge. executeCommand passes each bridge command and its JSON params to
 * ArticleInvokeFunctionHelper with this activity as the target, and the single-String public
 * methods below parse such params for image loading, video playback, clicks and comment actions.
 * Video plays in a frame layout placed inside the web view at page coordinates scaled by screen
 * density. The player is inflated on first playback and is then driven by the activity lifecycle
 * callbacks. A bottom bar opens the comment composer, toggles the like, shows the comment list and
 * starts sharing. Work started from the page reaches the UI thread or the handler through small
 * static runnables that hold the activity weakly and do nothing once it is finishing.
 */
package cn.com.galvevio.ent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.BaseBackActivity;
import cn.com.galvevio.ent.model.NewsLike;
import cn.com.galvevio.ent.model.entity.MsgEvent;
import cn.com.galvevio.ent.stats.AdTracker;
import cn.com.galvevio.ent.utils.DensityUtils;
import cn.com.galvevio.ent.utils.EventReporter;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.utils.LogUtils;
import cn.com.galvevio.ent.utils.ShareUtils;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.com.galvevio.ent.view.ShareActivity;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.ShareBusEvent;
import com.sina.news.article.ArticleSDK;
import com.sina.news.article.bean.ContentBottomAds;
import com.sina.news.article.bean.JsLoadImage;
import com.sina.news.article.bean.JsLoadImages;
import com.sina.news.article.bean.JsPlayVideo;
import com.sina.news.article.bean.JsRequest;
import com.sina.news.article.bean.JsRequestCallBack;
import com.sina.news.article.bean.NewsContent;
import com.sina.news.article.bean.SinaNewsVideoInfo;
import com.sina.news.article.bean.WeChatAppInstalledState;
import com.sina.news.article.browser.JavascriptBridge;
import com.sina.news.article.browser.SinaArticleWebView;
import com.sina.news.article.constants.NewsElementType;
import com.sina.news.article.util.ArticleGsonHelper;
import com.sina.news.article.util.ArticleInvokeFunctionHelper;
import com.sina.news.article.util.ArticleNewsContentParser;
import com.sina.news.article.util.ArticleNewsElementClickUtil;
import com.sina.news.article.util.IArticleSdkParser;
import com.sina.sinavideo.sdk.VDVideoExtListeners;
import com.sina.sinavideo.sdk.VDVideoView;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;
import com.tencent.connect.common.Constants;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the bridge, loading-status, file-chooser, parser and playlist callbacks the article
 * web view and video player need; it registers on two buses: the social SDK's Otto bus for share
 * results and EventBus for reply requests.
 */
public class ArticleContentActivity extends BaseBackActivity
        implements JavascriptBridge.IWebViewCommand, SinaArticleWebView.IWebLoadingStatus,
        SinaArticleWebView.IWebViewFileChooser, IArticleSdkParser,
        VDVideoExtListeners.OnVDVideoPlaylistListener {

    /**
     * Puts the "docid" and "pageurl" extras that initData reads back; the "push" flag checked
     * there is not set by this helper, so only other launchers can mark a push open.
     */
    public static void startActivity(Context context, String docid, String pageurl) {
        Intent it = new Intent(context, ArticleContentActivity.class);
        it.putExtra("docid", docid);
        it.putExtra("pageurl", pageurl);
        context.startActivity(it);
    }

    /**
     * These views are injected by Butter Knife from the layout given by getLayoutId, so they are
     * usable only after binding has run.
     */
    @Bind(R.id.container_web_view)
    LinearLayout webViewContainer;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @Bind(R.id.title_center_tv)
    TextView mTitleCenterTv;
    @Bind(R.id.comment_et)
    EditText mCommentEt;
    @Bind(R.id.like_iv)
    ImageView mLikeIv;
    @Bind(R.id.share_iv)
    ImageView mShareIv;
    @Bind(R.id.comment_num_tv)
    TextView mCommentNumTv;
    @Bind(R.id.comments_addone)
    TextView mAddOneView;

    String mDocId;
    String mNewsId;
    String mPageUrl;
    String mTitle;
    String mNewsCommentId;

    ApiService mApiService;

    SinaArticleWebView mBrowser;
    boolean mIsWebViewDestroyed;

    /**
     * Hidden holder for the player inside the web view; VideoPlayRunnable moves the player into
     * it, resizes it from the page's coordinates and makes it visible.
     */
    FrameLayout mDefaultVideoContainer;

    /**
     * Both stay null until initSwitchScreenMode inflates the player on the first playVideo, which
     * is why every lifecycle forward checks mVDVideoView for null.
     */
    View mVDVideoViewLayout;
    VDVideoView mVDVideoView;

    /**
     * Video box in the page's own units as reported by the play request, before density scaling;
     * initVideoCoordinate writes them and buildDefultVideoLayoutParams reads them.
     */
    private int mVideoLeft;
    private int mVideoTop;
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Both are 1000 ms; getAddOneAnimSet uses the fade-in value for every duration and the
     * fade-out value only as the fade-out's start offset.
     */
    private final long ADD_ONE_FADE_IN_ANIMATION_DURATION = 1000;
    private final long ADD_ONE_FADE_OUT_ANIMATION_DURATION = 1000;

    NewsContent mNewsContent;
    ArticleNewsContentParser mContentParser;
    NewsLike.DataBean mLikeData;

    NewsContent.ShareInfo mShareInfo;

    ArrayList<String> mCommentPosList = new ArrayList<String>();

    NewsContent.Data mData;

    /**
     * The first entry, when present, is used as the share image and the comment-list image; an
     * empty list yields an empty string for both.
     */
    ArrayList<String> mDownUrls = new ArrayList<String>();
    ArrayList<String> commentUrls = new ArrayList<String>();

    //广告相关bean
    private ContentBottomAds mContentAds = null;

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        mApiService = ApiClient.getService();
        Intent it = getIntent();
        mDocId = it.getStringExtra("docid");
        mPageUrl = it.getStringExtra("pageurl");

        // Registered on the social SDK's bus so onShareResult receives share outcomes; the
        // matching unregister is in onDestroy.
        BusProvider.getInstance().register(this);

        // A launch marked with the "push" extra is counted as a push open of this page url with
        // the "news" type.
        if (it.getBooleanExtra("push", false)) {
            AdTracker.trackPush(mPageUrl, "news");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_content;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();

        mProgressLayout.showLoading();

        // TYPE_NULL keeps the soft keyboard from opening, so the field only acts as a tap target;
        // onTouched opens the composer instead.
        mCommentEt.setInputType(InputType.TYPE_NULL);

        // initVideo adds its container into mBrowser, so the web view must be created first.
        initWebView();

        initVideo();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        // The article response is handled by ArticleContentCallback, which is given this activity;
        // the request is signed from the doc id and page url read in initData.
        mApiService.getNewsArticle(
                RequestParams.buildArticleSignedParams(mDocId, mPageUrl))
                .enqueue(new ArticleContentCallback(this));

        // onStart calls getUserLike again, so the like icon is refreshed each time the screen
        // becomes visible.
        getUserLike();

        EventReporter.reportViewNews();
    }

    final void getUserLike() {
        // Skipped for guests and when no page url came with the intent; the callback is created
        // with both of its flags false, unlike the like and unlike callbacks created in onClick.
        if (UserPrefs.isLoggedIn() && !TextUtils.isEmpty(mPageUrl)) {
            mApiService.getNewsLike(UserPrefs.getToken(), mPageUrl).enqueue(new ArticleLikeStateCallback(this, false, false));
        }
    }

    private void initWebView() {
        // Sets the shared SDK config so article pictures are fetched from the network; this is a
        // global setting, not one limited to this web view.
        ArticleSDK.getInstance().getSdkConfig().setIsLoadNetPic(true);
        mBrowser = new SinaArticleWebView(this, this, this, this, null);
        // Cached content is used whenever present, even if stale, and the network is used only on
        // a cache miss.
        mBrowser.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Colour 0 is fully transparent, so the activity background shows behind the page.
        mBrowser.setBackgroundColor(0);
        // Index 0 puts the web view before any other child of the container.
        webViewContainer.addView(mBrowser, 0);
        // ScrollAlphaListener receives this activity and is told about the web view's scroll
        // changes.
        mBrowser.setOnSinaScrollChangedListener(new ScrollAlphaListener(this));
    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingFinished() {

    }

    @Override
    public void onLoadingProgress(int newProgress) {

    }

    @Override
    public void onReceiveTitle(String title) {

    }

    private void initVideo() {
        mDefaultVideoContainer = new FrameLayout(this);
        mDefaultVideoContainer.setVisibility(View.GONE);
        // At this point the video box fields are all zero, so the container starts as a 0 x 0 box
        // at the origin until a video is played.
        mBrowser.addView(mDefaultVideoContainer, buildDefultVideoLayoutParams());
    }

    /**
     * Moves the already inflated player layout into vg; a null vg or activity throws
     * RuntimeException, and if the player was never inflated nothing is added.
     */
    public void setVideoContainer(Activity activity, ViewGroup vg) {
        // 检查
        if (vg == null) {
            throw new RuntimeException("Input view group is null.");
        }
        if (activity == null) {
            throw new RuntimeException("Input activity is null.");
        }

        if (mVDVideoViewLayout != null) {
            // 检查是否有父类，如有的话，移除掉
            ViewGroup parent = (ViewGroup) mVDVideoViewLayout.getParent();
            if (parent != null) {
                // removeAllViews empties the old parent completely, not only the player; the
                // layout must be detached because addView throws for a view that still has a
                // parent.
                parent.removeAllViews();// 从其父类中移除
            }

            // 重新添加视频控件
            vg.addView(mVDVideoViewLayout);// 将视频播放控件加入
        }
    }

    /**
     * Inflates the player and connects its playlist and completion listeners; any exception is
     * swallowed, which can leave mVDVideoView null after mVDVideoViewLayout was set.
     */
    final void initSwitchScreenMode() {
        try {
            mVDVideoViewLayout = mInflater.inflate(R.layout.video_layout, null);
            mVDVideoView = (VDVideoView) mVDVideoViewLayout.findViewById(R.id.vDVideoView);
            mVDVideoView.setVDVideoViewContainer((ViewGroup) mVDVideoViewLayout);
            mVDVideoView.setPlaylistListener(this);
            mVDVideoView.setCompletionListener(new StopVideoCompletionListener(this));
        } catch (Exception e) {
        }
    }

    /**
     * Converts the page box to pixels with rounding: at density 3, left 10 gives (int)(30 + 0.5) =
     * 30, and top 100 with scrollY 200 gives (int)(300.5 + 200) = 500. The scroll offset is added
     * before truncation, and the result is AbsoluteLayout params because the web view positions
     * children that way.
     */
    final ViewGroup.LayoutParams buildDefultVideoLayoutParams() {
        float scale = DensityUtils.getDensity();
        int vl = (int) (mVideoLeft * scale + 0.5f);
        int vt = (int) (mVideoTop * scale + 0.5f + mBrowser.getScrollY());
        int vw = (int) (mVideoWidth * scale + 0.5f);
        int vh = (int) (mVideoHeight * scale + 0.5f);
        return new AbsoluteLayout.LayoutParams(vw, vh, vl, vt);
    }

    @OnTouch(R.id.comment_et)
    boolean onTouched(View v, MotionEvent ev) {
        // Only ACTION_DOWN opens the composer, so one tap opens it once rather than again on
        // ACTION_UP.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sendComment();
                break;
        }
        // Returning false leaves the event unconsumed so the EditText still gets its normal touch
        // handling.
        return false;
    }

    @OnClick({R.id.share_iv, R.id.comment_num_tv, R.id.like_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_iv:
                // Sharing does nothing when mData or its share info is null; the image is the
                // first download url or an empty string.
                NewsContent.ShareInfo shareInfo = mData == null ? null : mData.getShareInfo();
                if (shareInfo != null) {
                    SocialShareScene scene = ShareUtils.buildTitledShareScene(shareInfo.getTitle(),
                            shareInfo.getIntro(),
                            ListUtils.isEmpty(mDownUrls) ? "" : mDownUrls.get(0),
                            shareInfo.getLink());
                    ShareActivity.startActivity(mContext, scene);
                }
                break;
            case R.id.comment_num_tv:
                goToCommentList();
                break;
            case R.id.like_iv:
                // A null mLikeData counts as not liked, so the first tap before the like state
                // arrives always sends a like.
                if (mLikeData != null && mLikeData.isLike()) {
                    mApiService.unlikeUser(RequestParams.buildUrlTypeParams(mPageUrl, "news")).enqueue(new ArticleUnlikeCallback(this, true));
                } else {
                    // Both callbacks receive true, unlike the false flags used when only the state
                    // is read in getUserLike.
                    mApiService.likeNews(RequestParams.buildNewsParams(mDocId, mPageUrl, mTitle, "1")).enqueue(new ArticleLikeCallback(this, true));
                }
                break;
        }
    }

    private void sendComment() {
        String content = mCommentEt.getText().toString();
        // A null mDocId falls back to mNewsId as it is; otherwise the suffix is stripped, so
        // "abc-comos-ent-cms" becomes "abc".
        String docid = mDocId == null ? mNewsId : mDocId.replace("-comos-ent-cms", "");
        String shareUrl = "http://news.example/app/share/index.d.html?docid=" + docid;

        // The field's current text goes to the composer as the draft; the draft comes back through
        // onActivityResult under request code 10.
        SendCommentActivity.start(ArticleContentActivity.this, mNewsCommentId, content, shareUrl);
    }

    /**
     * Opens the composer as a reply to the message in the event, prefixing the hint with the
     * replied user's name; it runs on the main thread and is only received between onStart and
     * onStop, while this activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MsgEvent msg) {
        String content = mCommentEt.getText().toString();
        String docid = mDocId == null ? mNewsId : mDocId.replace("-comos-ent-cms", "");
        String shareUrl = "http://news.example/app/share/index.d.html?docid=" + docid;

        SendCommentActivity.startForReply(
                ArticleContentActivity.this,
                mNewsCommentId,
                msg.mid,
                msg.replyUid,
                content,
                "回复 " + msg.replyname,
                shareUrl
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events posted while the screen
        // is stopped are not delivered here.
        EventBus.getDefault().register(this);
        if (mVDVideoView != null) {
            mVDVideoView.onStart();
        }
        getUserLike();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVDVideoView != null) {
            mVDVideoView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVDVideoView != null) {
            mVDVideoView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (mVDVideoView != null) {
            mVDVideoView.onStop();
        }
    }

    /**
     * Landscape switches the player to full screen and portrait switches it back; any other
     * orientation value leaves it unchanged, and nothing happens before a video has been played.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mVDVideoView != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mVDVideoView.setIsFullScreen(true);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mVDVideoView.setIsFullScreen(false);
            }
        }
    }

    @Override
    public void executeCommand(String cmd, String params) {
        // Every bridge command reaches this activity through here, with the command name and its
        // raw params string.
        ArticleInvokeFunctionHelper.invokeMethod(this, cmd, params);
    }

    @Override
    public void requestJavascriptAction(String params) {
        // Web view calls must run on the UI thread, so the JavaScript action is wrapped in
        // LoadUrlRunnable and posted there.
        runOnUiThread(new LoadUrlRunnable(this, params));
    }

    /**
     * Otto subscriber for share outcomes; type 0 shows a success toast, type 1 a failure toast,
     * and any other type is ignored.
     */
    @com.squareup.otto.Subscribe
    public void onShareResult(ShareBusEvent evet) {
        switch (evet.getType()) {
            case 0:
                ToastUtils.showToast("分享成功!");
                break;
            case 1:
                ToastUtils.showToast("分享失败!");
                break;
        }
    }

    @Override
    public void choosePhoneFile(ValueCallback<Uri> uploadFile, String acceptType) {

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing the register in initData; the player is
        // released only if it was ever created.
        BusProvider.getInstance().unregister(this);
        if (mVDVideoView != null) {
            mVDVideoView.release(false);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for the social SDK's share request codes are forwarded to it first, and the
        // switch below still runs for every request code.
        if (requestCode == Constants.REQUEST_QZONE_SHARE || requestCode == Constants.REQUEST_QQ_SHARE) {
            SocialSDK.shareToQCallback(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 10://判断requestCode是否为10，这里是与发评论界面中回传的数据对应
                // Only a successful result with data updates the field; a cancelled composer
                // leaves the current text untouched.
                if (resultCode == RESULT_OK && data != null) {
                    String msg = data.getStringExtra("comment");
                    // The draft comes back; after a sent comment it is empty and clears the field.
                    if (msg != null) {
                        mCommentEt.setText(msg);
                    }
                }
                break;
        }
    }

    @Override
    public WeChatAppInstalledState checkWXAppState() {
        return null;
    }

    /**
     * Plays the tapped playlist position in the existing list; a null info is ignored.
     */
    @Override
    public void onPlaylistClick(VDVideoInfo info, int position) {
        if (info != null) {
            mVDVideoView.play(position);
        }
    }


    public void native_bridge(String params) {
    }


    public void openShare(String params) {
        JsRequestCallBack jsRequestCallback = ArticleGsonHelper.parse(params, JsRequestCallBack.class);
        if (jsRequestCallback != null) {
            String action = jsRequestCallback.getData().getAction();
            String shareType = jsRequestCallback.getData().getShareType();
            if (JsRequestCallBack.DO_SHARE.equals(action)) {
                if (TextUtils.isEmpty(shareType)) {
                    return;
                }
                switch (shareType) {
                    case "weibo":
                        break;
                    case "weixin":
                        break;
                    case "friends":
                        break;
                }
            }
        }
    }

    /**
     * Loads one page image: with no cached file the original is downloaded; with a cache hit and
     * no "local" flag the cached path is handed to the page; with the flag and a gif url the gif
     * is downloaded for the target. Because getFileFromCachePrefixFileScheme returns null for any
     * url, the download branch is the one taken.
     */
    public void loadImg(String params) {
        JsLoadImage jsLoadImage = ArticleGsonHelper.parse(params, JsLoadImage.class);
        if (jsLoadImage != null) {
            String target = jsLoadImage.getData().getTarget();
            String gif = jsLoadImage.getData().getGif();
            String local = jsLoadImage.getData().getLocal();
            if (!TextUtils.isEmpty(target)) {
                String localPath = getFileFromCachePrefixFileScheme(target);
                if (TextUtils.isEmpty(localPath)) {
                    //如果没有缓存下来, 则从网络上下载原图
                    downLoadSingleImage(target, false, null, false);
                } else {
                    if (TextUtils.isEmpty(local)) {
                        //有本地缓存, 则直接通知客户端载入 localPath
                        mBrowser.loadImage(target, localPath);
                    } else {
                        if (!TextUtils.isEmpty(gif)) {
                            //如果是gif图片 则载入gif 原图
                            downLoadSingleImage(gif, true, target, false);
                        }
                    }
                }
            }
        }
    }

    public void imgsClick(String params) {
        int index = ArticleNewsElementClickUtil.getImgsIndex(params);
        if (mNewsContent != null && index < 0) {
        }
    }

    public void diggerSendWeibo(String params) {
        if (ArticleNewsElementClickUtil.getDiggerSendWeiboData(params) == -1) {
        }
    }

    public void imgClick(String params) {
        ArticleNewsElementClickUtil.ElementImageResult data = ArticleNewsElementClickUtil.getImageUrl(params);
        if (data != null) {
            String url = data.getOriginalUrl();
        }
    }

    public void keywordClick(String params) {
        String url = ArticleNewsElementClickUtil.getKeyword(params);
        if (!TextUtils.isEmpty(url)) {
            stopVideo();
        }
    }

    /**
     * Ignored when the browser is gone or params are empty; otherwise it marks the bridge ready
     * and enables the scrollbars before flushing the commands queued while the page was loading.
     */
    public void htmlReady(String params) {
        if (mBrowser != null && !TextUtils.isEmpty(params)) {
            mBrowser.getmJavascriptBridge().setWebViewReady(true);
            setScrollShow(mBrowser, true); // 完成数据载入 设置为为true允许滚动
            //webview 加载完毕可能会在接受数据之前给javascript 发送命令，加载完成后 需要手动回调。
            mBrowser.getmJavascriptBridge().performWaitingCommands();
        }
    }

    /**
     * Posted through mHandler so the change runs after the current work, and only while the
     * activity is not finishing.
     */
    private void setScrollShow(WebView webView, boolean showScroll) {
        if (webView != null)
            mHandler.post(new ScrollShowRunnable(this, webView, showScroll));
    }

    /**
     * Holds the activity weakly so a queued runnable does not keep a closed screen alive; the same
     * pattern is used by the other static runnables and the listener below.
     */
    final static class ScrollShowRunnable implements Runnable {

        final WeakReference<ArticleContentActivity> mOuter;
        final WebView mWebView;
        final boolean mShowScroll;

        private ScrollShowRunnable(ArticleContentActivity outer, WebView webView, boolean showScroll) {
            mOuter = new WeakReference<>(outer);
            mWebView = webView;
            mShowScroll = showScroll;
        }

        @Override
        public void run() {
            ArticleContentActivity outer = mOuter.get();
            if (outer != null && !outer.isFinishing()) {
                mWebView.setVerticalScrollBarEnabled(mShowScroll); // 设置为false不允许滚动 | 设置为true允许滚动
                mWebView.setHorizontalScrollBarEnabled(mShowScroll);
            }
        }
    }

    /**
     * Starts a reply to the comment id parsed from the page; an empty id does nothing, and the
     * reply user id and name are passed empty, so the hint is just "回复 ".
     */
    public void comment_reply(String params) {
        String mid = ArticleNewsElementClickUtil.getCommentReplyMid(params);
        if (!TextUtils.isEmpty(mid)) {
            LogUtils.logInfo("comment_reply:" + params);
            String docid = mDocId == null ? mNewsId : mDocId.replace("-comos-ent-cms", "");

            SendCommentActivity.startForReply(mActivity,
                    mNewsCommentId,
                    mid,
                    "",
                    "",
                    "回复 ",
                    "http://news.example/app/share/index.d.html?docid=" + docid
            );
        }
    }


    /**
     * A module with a news id opens the image browser; otherwise a non-empty link opens a web
     * view; with neither nothing happens.
     */
    public void hdImgsClick(String params) {
        ArticleNewsElementClickUtil.ElementHdpicModuleResult data = ArticleNewsElementClickUtil.getHdImgData(params, mNewsContent);
        if (data != null) {
            NewsContent.HdpicModule module = data.getModule();
            if (!TextUtils.isEmpty(module.getNewsId())) {
                ImageBrowserActivity.start(mContext, module.getLink(), module.getNewsId(), module.getTitle());
            } else if (!TextUtils.isEmpty(module.getLink())) {
                WebViewActivity.start(mContext, module.getLink());
            }
        }
    }

    public void playVideo(String params) {
        List<SinaNewsVideoInfo> videoInfos = ArticleNewsElementClickUtil.getVideoData(params, mNewsContent);
        if (videoInfos != null && !videoInfos.isEmpty()) {
            for (SinaNewsVideoInfo info : videoInfos) {
                String videoUrl = info.getVideoUrl();
                if (videoUrl != null && videoUrl.contains("videoPlayUrl")) {
                    int index = videoUrl.indexOf("videoPlayUrl");
                    int len = "videoPlayUrl=".length();
                    int start = index + len;
                    videoUrl = videoUrl.substring(start);
                    try {
                        videoUrl = URLDecoder.decode(videoUrl, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    info.setVideoUrl(videoUrl);
                }
            }
            // View work for playback is done on the UI thread with the raw params, which still
            // carry the page position of the video.
            runOnUiThread(new VideoPlayRunnable(this, videoInfos, params));
        }
    }

    final static class VideoPlayRunnable implements Runnable {

        final WeakReference<ArticleContentActivity> mOuter;
        final List<SinaNewsVideoInfo> mVideoInfos;
        final String mParams;

        private VideoPlayRunnable(ArticleContentActivity outer, List<SinaNewsVideoInfo> videoInfos, String params) {
            mOuter = new WeakReference<>(outer);
            mVideoInfos = videoInfos;
            mParams = params;
        }

        /**
         * Order matters: the player is inflated if needed and attached, the page coordinates are
         * stored, and only then are the layout params built from them. If the list comes back null
         * the container is attached but stays hidden and nothing plays.
         */
        @Override
        public void run() {
            ArticleContentActivity outer = mOuter.get();
            if (outer != null && !outer.isFinishing()) {
                ViewGroup videoContainer = outer.mDefaultVideoContainer;
                if (videoContainer != null) {
                    if (outer.mVDVideoView == null) {
                        outer.initSwitchScreenMode();
                    }
                    outer.setVideoContainer(outer, videoContainer);
                    outer.initVideoCoordinate(ArticleGsonHelper.parse(mParams, JsPlayVideo.class));
                    VDVideoListInfo videoList = outer.buildVDVideoListInfo(mVideoInfos);
                    if (videoList != null) {
                        videoContainer.setLayoutParams(outer.buildDefultVideoLayoutParams());
                        videoContainer.setVisibility(View.VISIBLE);
                        outer.mVDVideoView.setAutoPlayStart(true);
                        // Auto-start is set before play so the first entry of the list, index 0,
                        // begins at once.
                        outer.mVDVideoView.play(videoList, 0);
                    }
                }

            }
        }

    }

    /**
     * Returns null for a null or empty input; entries with an empty url are skipped, so the list
     * can also come back non-null but empty.
     */
    final VDVideoListInfo buildVDVideoListInfo(List<SinaNewsVideoInfo> videoInfos) {
        VDVideoListInfo videoList = null;
        if (videoInfos != null && videoInfos.size() >= 1) {
            videoList = new VDVideoListInfo();
            for (SinaNewsVideoInfo videoInfo : videoInfos) {
                VDVideoInfo info = new VDVideoInfo();
                info.mTitle = videoInfo.getVideoTitle();
                String videoUrl = videoInfo.getVideoUrl();
                if (!TextUtils.isEmpty(videoUrl)) {
                    // Appends an empty uid parameter with the right separator: "a.mp4" becomes
                    // "a.mp4?uid=" and "a?x=1" becomes "a?x=1&uid=".
                    if (videoUrl.contains("?")) {
                        info.mPlayUrl = String.format(Locale.getDefault(), "%s&uid=%s", videoUrl, "");
                    } else {
                        info.mPlayUrl = String.format(Locale.getDefault(), "%s?uid=%s", videoUrl, "");
                    }

                    info.mIsLive = videoInfo.getIsLive();
                    // A live entry with a video id gets it as its program id; a live entry without
                    // one is marked as already parsed.
                    if (videoInfo.getIsLive()) {
                        if (!TextUtils.isEmpty(videoInfo.getVideoId())) {
                            info.mVMSProgram_id = videoInfo.getVideoId();
                        } else {
                            info.mIsParsed = true;
                        }
                    }
                    videoList.addVideoInfo(info);
                }
            }
        }

        return videoList;
    }

    /**
     * Missing play data or position leaves all four values at zero; float values are truncated, so
     * 12.7 becomes 12, before scaling in buildDefultVideoLayoutParams.
     */
    final void initVideoCoordinate(JsPlayVideo jsPlayVideo) {
        int top = 0;
        int left = 0;
        int width = 0;
        int height = 0;
        if (jsPlayVideo != null && jsPlayVideo.getData() != null) {
            JsPlayVideo.JsVideoPosData data = jsPlayVideo.getData().getPos();
            if (data != null) {
                top = (int) data.getTop();
                left = (int) data.getLeft();
                width = (int) data.getWidth();
                height = (int) data.getHeight();
            }
        }
        mVideoLeft = left;
        mVideoTop = top;
        mVideoWidth = width;
        mVideoHeight = height;
    }

    public void playLiveVideo(String params) {
        ArticleNewsElementClickUtil.getLiveVideo(params, mNewsContent);
        enforceScrollWebview();
    }

    /**
     * setScrollY exists from API 14, hence the version gate; older devices skip the step.
     */
    private void enforceScrollWebview() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            runOnUiThread(new ScrollWebViewRunnable(this));
        }
    }

    final static class ScrollWebViewRunnable implements Runnable {

        final WeakReference<ArticleContentActivity> mOuter;

        private ScrollWebViewRunnable(ArticleContentActivity outer) {
            mOuter = new WeakReference<>(outer);
        }

        @Override
        public void run() {
            ArticleContentActivity outer = mOuter.get();
            if (outer != null && !outer.isFinishing()
                    && outer.mBrowser != null) {
                // Writes back the current scroll position to re-apply it without moving the page;
                // skipped once the activity is finishing or the browser is null.
                outer.mBrowser.setScrollY(outer.mBrowser.getScrollY());
            }
        }

    }

    /**
     * Stops playback and hides the player's parent container without detaching the player, so the
     * next playVideo can reattach it; any exception is printed and otherwise ignored.
     */
    final void stopVideo() {
        if (mVDVideoView != null) {
            try {
                mVDVideoView.stop();
                if (mVDVideoViewLayout != null) {
                    ViewGroup parent = (ViewGroup) mVDVideoViewLayout.getParent();
                    if (parent != null) {
                        parent.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Playback is stopped before leaving the page. The item's id wins over its news id; a
     * "weiboH5" category or an id ending in "mms-url" opens a web view, "hdpic" opens the image
     * browser, and anything else opens another article screen with the id as docid and the link as
     * page url.
     */
    public void recommendClick(String params) {
        ArticleNewsElementClickUtil.ElementRecommendResult data = ArticleNewsElementClickUtil.getRecommendData(params, mNewsContent);
        if (data != null) {
            if (data.getRecommend() != null) {
                stopVideo();
                NewsContent.Recommend rmd = data.getRecommend();
                final String tpl = rmd.getCategory();
                String newsId = TextUtils.isEmpty(rmd.getId()) ? rmd.getNewsId() : rmd.getId();
                LogUtils.logInfo("category:" + tpl);
                String link = rmd.getLink();
                String title = rmd.getTitle();
                if (TextUtils.equals(tpl, "weiboH5") || (newsId != null && newsId.endsWith("mms-url"))) {
                    WebViewActivity.start(mContext, link);
                } else if (TextUtils.equals(tpl, "hdpic")) {
                    ImageBrowserActivity.start(mContext, link, newsId, title);
                } else {
                    ArticleContentActivity.startActivity(mContext, newsId, link);
                }
            }
        }
    }

    public void hotCommentClick(String params) {
        goToCommentList();
    }

    /**
     * The value named shareUrl holds the derived doc id, the same as in sendComment, and is
     * appended to the share address; the first download url, or an empty string, is the share
     * image.
     */
    private void goToCommentList() {
        String shareImg = ListUtils.isEmpty(mDownUrls) ? "" : mDownUrls.get(0);
        String shareUrl = mDocId == null ? mNewsId : mDocId.replace("-comos-ent-cms", "");
        CommentListActivity.start(mContext, mDocId, mNewsCommentId, "news",
                mPageUrl, shareImg, "http://news.example/app/share/index.d.html?docid=" + shareUrl);
    }

    /**
     * Looks up the clicked entry among the bottom text ads, while adBannerClick uses the bottom
     * banner ads; both do nothing until mContentAds is set.
     */
    public void adTextClick(String params) {
        if (mContentAds != null) {
            ContentBottomAds.AdsContent adsContent = ArticleNewsElementClickUtil.getAdsData(params, mContentAds.getData().getAds().getBottomText());
            clickNewsContentAds(adsContent);
        }
    }

    public void adBannerClick(String params) {
        if (mContentAds != null) {
            ContentBottomAds.AdsContent adsContent = ArticleNewsElementClickUtil.getAdsData(params, mContentAds.getData().getAds().getBottomBanner());
            clickNewsContentAds(adsContent);
        }
    }

    private void clickNewsContentAds(ContentBottomAds.AdsContent adsContent) {
    }

    public void imageGroupClick(String params) {

        ArticleNewsElementClickUtil.ElementImageGroupResult data = ArticleNewsElementClickUtil.getImageGroupData(params, mNewsContent);
        if (data == null || TextUtils.isEmpty(data.getFrom())) {
        }
    }

    public void hdImageGroupClick(String params) {
        if (ArticleNewsElementClickUtil.getHdImageGroupData(params, mNewsContent) == null) {
        }
    }

    /**
     * Logged-in users get the parsed url in a web view; guests are sent to the login screen and
     * the url is not kept.
     */
    public void weiboClick(String params) {
        String url = ArticleNewsElementClickUtil.getWeiboWapUrl(params);
        if (UserPrefs.isLoggedIn()) {
            WebViewActivity.start(mContext, url);
        } else {
            LoginActivity.start(mContext);
        }
    }

    public void appExtClick(String params) {
        ArticleNewsElementClickUtil.getAppExtIndex(params);
    }

    public void deepReadClick(String params) {
        ArticleNewsElementClickUtil.ElementDeepReadResult dataModel = ArticleNewsElementClickUtil.getDeepReadNewsData(params);
        if (dataModel != null) {
            if (TextUtils.isEmpty(dataModel.getNewsId())) {
            }
        }
    }

    /**
     * Of the parsed actions only COMMENT_LIKE leads to work, through commentAgreeClick on the UI
     * thread.
     */
    public void requestCallback(String params) {
        JsRequestCallBack jsRequestCallback = ArticleGsonHelper.parse(params, JsRequestCallBack.class);
        if (jsRequestCallback != null) {
            String action = jsRequestCallback.getData().getAction();
            if (JsRequestCallBack.SUBSCRIBED.equals(action)) {
            } else if (JsRequestCallBack.COMMENT_LIKE.equals(action)) {
                commentAgreeClick(jsRequestCallback);
            }
        }
    }

    @Override
    public boolean isChannelSubscribed(String channelId) {
        return false;
    }

    private void commentAgreeClick(JsRequestCallBack data) {
        runOnUiThread(new CommentAgreeRunnable(this, data));
    }

    final static class CommentAgreeRunnable implements Runnable {

        final WeakReference<ArticleContentActivity> mOuter;
        final JsRequestCallBack data;

        private CommentAgreeRunnable(ArticleContentActivity outer, JsRequestCallBack data) {
            mOuter = new WeakReference<>(outer);
            this.data = data;
        }

        /**
         * The comment id defaults to an empty string when the data, its params or the id are
         * missing.
         */
        @Override
        public void run() {
            ArticleContentActivity outer = mOuter.get();
            if (outer != null && !outer.isFinishing()) {
                String id = "";
                if (data != null && data.getData() != null) {
                    if (data.getData().getParams() != null && !TextUtils.isEmpty(data.getData().getParams().getId())) {
                        id = data.getData().getParams().getId();
                    }
                }
                outer.onCommentAgreeClick(id, data);
            }
        }

    }

    /**
     * The page's callback is answered at once with the helper's result JSON built from (true,
     * true), before any animation, and this needs a non-null data.
     */
    final void onCommentAgreeClick(String commentId, JsRequestCallBack data) {
        // 1、请求点赞
        agreeForComment(commentId);
        mBrowser.getmJavascriptBridge().callBackJavascriptAction(data.getCallback(), ArticleNewsContentParser.getCallbackJson(true, true));
        // 2、点赞文本动画
        if (mAddOneView != null && data.getData() != null && data.getData().getParams() != null
                && data.getData().getParams().getPos() != null) {
            float scale = DensityUtils.getDensity();
            // Page coordinates are scaled by density and rounded like the video box. This step
            // runs only when params and pos are present.
            float x = (data.getData().getParams().getPos().getLeft() * scale + 0.5f);
            float y = (data.getData().getParams().getPos().getTop() * scale + 0.5f);
            final AnimationSet anim = getAddOneAnimSet(x, y);
            anim.setAnimationListener(new AddOneAnimationListener(this));
            // Clearing first restarts the animation from the beginning when likes are tapped in
            // quick succession.
            mAddOneView.clearAnimation();
            mAddOneView.startAnimation(anim);
        }
    }

    /**
     * Makes the "+1" view visible when its animation starts and hides it again at the end, so it
     * only appears while animating.
     */
    final static class AddOneAnimationListener implements Animation.AnimationListener {

        final WeakReference<ArticleContentActivity> mOuter;

        private AddOneAnimationListener(ArticleContentActivity outer) {
            mOuter = new WeakReference<>(outer);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            ArticleContentActivity outer = mOuter.get();
            if (outer != null && !outer.isFinishing()
                    && outer.mAddOneView != null) {
                outer.mAddOneView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            ArticleContentActivity outer = mOuter.get();
            if (outer != null && !outer.isFinishing()
                    && outer.mAddOneView != null) {
                outer.mAddOneView.setVisibility(View.VISIBLE);
            }
        }

    }

    private void agreeForComment(String commentId) {
    }

    private AnimationSet getAddOneAnimSet(float x, float y) {
        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);

        // Moves the view from (x, y) up by 50 dp, with x unchanged, over 1000 ms.
        TranslateAnimation trAnimation = new TranslateAnimation(x, x, y, y - DensityUtils.dpToPx(50));
        trAnimation.setDuration(ADD_ONE_FADE_IN_ANIMATION_DURATION);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(ADD_ONE_FADE_IN_ANIMATION_DURATION);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1, 0);
        // With a 1000 ms offset and 1000 ms duration the fade-out covers the second second, so the
        // whole effect lasts 2000 ms: rise and fade in, then fade out.
        alphaAnimation2.setStartOffset(ADD_ONE_FADE_OUT_ANIMATION_DURATION);
        alphaAnimation2.setDuration(ADD_ONE_FADE_IN_ANIMATION_DURATION);
        set.addAnimation(trAnimation);
        set.addAnimation(alphaAnimation);
        set.addAnimation(alphaAnimation2);
        return set;
    }

    public void request(String params) {
        JsRequest jsRequest = ArticleGsonHelper.parse(params, JsRequest.class);
        if (jsRequest != null && jsRequest.getData() != null) {
            String url = jsRequest.getData().getUrl();
            String action = jsRequest.getData().getAction();
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(action)) {
                if (url.contains("vote.json")) {
                    if (!action.equals(JsRequest.VOTER)) {
                        if (action.equals(JsRequest.VOTERESULT)) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Playback is stopped before a non-empty url opens in a web view; an empty one is ignored.
     */
    public void urlClick(String url) {
        if (!TextUtils.isEmpty(url)) {
            stopVideo();
            WebViewActivity.start(mContext, url);
        }
    }


    public void openComment(String params) {
        if (mNewsContent != null && mNewsContent.getData() == null) {

        }
    }

    public void weiboRepost(String params) {
        if (ArticleNewsElementClickUtil.getWeiboRepostData(params, mNewsContent) == null) {
        }
    }

    /**
     * Since gifCachePath is null, the download branch always runs: the target is fetched with the
     * wifi-only flag true and the extra as the gif url.
     */
    public void gifEnterScreen(String params) {
        JsRequestCallBack jsRequestCallback = ArticleGsonHelper.parse(params, JsRequestCallBack.class);
        if (jsRequestCallback != null && mBrowser != null) {
            String target = jsRequestCallback.getData().getTarget();
            String extra = jsRequestCallback.getData().getExtra();
            String gifCachePath = null;
            if (TextUtils.isEmpty(gifCachePath)) {
                downLoadSingleImage(target, true, extra, false);
            } else {
                mBrowser.loadImage(extra, gifCachePath);
            }
        }
    }

    /**
     * As with gifEnterScreen the cache path is null, so the poster target is downloaded without
     * the wifi-only flag.
     */
    public void gifLeaveScreen(String params) {
        JsRequestCallBack jsRequestCallback = ArticleGsonHelper.parse(params, JsRequestCallBack.class);
        if (jsRequestCallback != null && mBrowser != null) {
            String target = jsRequestCallback.getData().getTarget();
            String posterCachePath = null;
            if (TextUtils.isEmpty(posterCachePath)) {
                downLoadSingleImage(target, false, null, false);
            } else {
                mBrowser.loadImage(target, posterCachePath);
            }
        }
    }

    /**
     * The last clause returns for every type except AdSpreadPic, and the method has no work after
     * the check, so no type leads to further action.
     */
    public void loadContentSuccess(String params) {
        String type = ArticleNewsElementClickUtil.getContentLoadSuccessType(params);
        if (TextUtils.isEmpty(type) || type.equals(NewsElementType.AppSpread) ||
                type.equals(NewsElementType.HotComment)
                || type.equals(NewsElementType.PeopleComment)
                || type.equals(NewsElementType.AdSpreadText)
                || !type.equals(NewsElementType.AdSpreadPic)) {
            return;
        }
    }

    public void weiboGroupRepost(String params) {
        if (ArticleNewsElementClickUtil.getWeiboGroupRepostData(params, mNewsContent) == null) {
        }
    }

    public void weiboGroupComment(String params) {
        ArticleNewsElementClickUtil.getWeiboCommentId(params);
    }

    public void weiboComment(String params) {
        ArticleNewsElementClickUtil.getWeiboCommentId(params);
    }

    /**
     * Returns null for every url, empty or not, so callers treat every image as not cached.
     */
    @Override
    public String getFileFromCachePrefixFileScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player gets the key first and a key it consumes returns true; only unhandled keys,
        // or any key when no player exists, reach the default handling.
        if (mVDVideoView != null) {
            if (!mVDVideoView.onVDKeyDown(keyCode, event)) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void downLoadUrls(ArrayList<String> urlList) {
        for (String url : urlList) {
            if (!TextUtils.isEmpty(url)) {
                // 不从本地取
                if (!url.startsWith("file")) {
                    downLoadSingleImage(url, false, null, false);
                }
            }
        }
    }

    /**
     * Downloads every listed page image; a null result or empty list does nothing.
     */
    public void loadImgs(String params) {
        JsLoadImages jsLoadImages = ArticleGsonHelper.parse(params, JsLoadImages.class);
        if (jsLoadImages != null) {
            ArrayList<String> images = jsLoadImages.getData().getTarget();
            if (!ListUtils.isEmpty(images)) {
                downLoadUrls(images);
            }
        }
    }


    /**
     * Does nothing once the browser is null; otherwise the image target and loader are built here
     * and the load is posted to mHandler so it runs after the current work.
     */
    private void downLoadSingleImage(final String url, boolean isWifiOnly, String gifUrl, boolean isTargetByNetWork) {
        if (mBrowser == null) {
            return;
        }
        ArticleImageTarget target = new ArticleImageTarget(this, isWifiOnly, url, gifUrl);
        mHandler.post(new ArticleImageLoadRunnable(this, url, target));
    }

    /**
     * Fixed name this screen reports to the base activity.
     */
    @Override
    protected String getPageName() {
        return "新闻详情";
    }

}
