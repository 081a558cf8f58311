/*
 * Shows an image album in a swipeable pager, with a title, caption, page counter and a bar for
 * comments, liking and sharing. start puts the album url and news id into the Intent, and initData
 * reads them back. initViews wires the pager. loadData then shows the loading state and requests
 * the album through initEmpty, whose result goes to ImageListCallback. Each page change stores
 * currentPos and refreshes the text views from imgList through showCurrentImage. The like button
 * works from newsLike, which loadLikeState fills for logged-in users, and EventBus events arrive
 * only between onStart and onStop.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.ImgStatePagerAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.model.BusEvent;
import cn.com.galvevio.ent.model.ImgList;
import cn.com.galvevio.ent.model.NewsLike;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.ImgEntity;
import cn.com.galvevio.ent.model.entity.MsgEvent;
import cn.com.galvevio.ent.stats.AdTracker;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.utils.ShareUtils;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.com.galvevio.ent.view.ShareActivity;

import com.vellebex.android.socialsdk.model.SocialShareScene;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageBrowserActivity extends BaseActivity {

    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.comment_et)
    EditText mCommentEt;
    @Bind(R.id.comment_num_tv)
    TextView mCommentNumTv;
    @Bind(R.id.like_iv)
    ImageView mLikeIv;
    @Bind(R.id.share_iv)
    ImageView mShareIv;
    @Bind(R.id.pv_pagenum)
    TextView mPageNum;

    /**
     * Album url from the Intent; it is also sent with like requests and encoded into every share
     * link built here.
     */
    private String url;
    private ApiService apiService;
    ImgStatePagerAdapter imageAdapter;
    /**
     * Requests ask for this many images per page. ImageListCallback advances pageIndex after a
     * full page, so a larger album is loaded page by page.
     */
    static int pageSize = 100;  // 所有图片默认1页加载完毕
    /**
     * Album images; this stays empty until a response fills it, so showCurrentImage, the share
     * path and openComments all check for emptiness before indexing.
     */
    ArrayList<ImgEntity> imgList;
    /**
     * Index into imgList of the page on screen; only onPageSelected changes it.
     */
    int currentPos;
    @Bind(R.id.img_content_tv)
    TextView mImgContentTv;
    @Bind(R.id.img_title_tv)
    TextView mImgTitleTv;
    /**
     * Stays null until loadLikeState receives a body with data, and while it is null a tap on the
     * like icon sends nothing.
     */
    NewsLike.DataBean newsLike;
    String newsId;
    @Bind(R.id.info_ll)
    View infoLayout;
    ImgList.DataBean.AlbumBean album;
    String commentId;
    String shareTitle = "";
    String shareContent = "";
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * Denominator of the page counter; showCurrentImage reads it but never changes it.
     */
    int pageCount = 0;
    /**
     * Page number passed to getSlideImages, starting at 1.
     */
    int pageIndex = 1;

    public static void start(Context mcontext, String url, String id, String title) {
        Intent intent = new Intent(mcontext, ImageBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        mcontext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_browser;
    }

    @Override
    protected void initData() {
        final Intent intent = getIntent();
        url = intent.getStringExtra("url");
        newsId = intent.getStringExtra("id");

        // A true "push" extra marks an open from a notification, which is reported to AdTracker
        // under "pics".
        apiService = ApiClient.getService();
        if (intent.getBooleanExtra("push", false)) {
            AdTracker.trackPush(url, "pics");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // TYPE_NULL keeps the soft keyboard from opening, so the field acts only as a button whose
        // touch opens SendCommentActivity.
        mCommentEt.setInputType(InputType.TYPE_NULL);
        imageAdapter = new ImgStatePagerAdapter(getSupportFragmentManager());
        // Lets a long intro scroll inside its TextView instead of being cut off.
        mImgContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        mViewPager.setAdapter(imageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index is stored before the refresh because showCurrentImage reads
                // currentPos.
                currentPos = position;
                showCurrentImage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        mProgressLayout.showLoading();
        initEmpty();
    }

    /**
     * 加载图集列表
     */
    final void initEmpty() {
        // Asks for page pageIndex of pageSize images with the saved token; ImageListCallback gets
        // a reference to this activity to handle the result.
        apiService.getSlideImages(UserPrefs.getToken(), url, pageIndex, pageSize).enqueue(new ImageListCallback(this));
    }

    /**
     * 获取喜欢状态信息
     */
    final void loadLikeState() {
        // Sends a request only when logged in; failures are ignored, so the icon keeps its current
        // drawable.
        if (UserPrefs.isLoggedIn()) {
            apiService.getNewsLike(UserPrefs.getToken(), url).enqueue(new Callback<NewsLike>() {
                @Override
                public void onResponse(Call<NewsLike> call, Response<NewsLike> response) {
                    NewsLike l = response.body();
                    if (l != null && l.data != null) {
                        newsLike = l.data;
                        if (newsLike.isLike()) {
                            mLikeIv.setImageResource(R.drawable.icon_collect_s);
                        } else {
                            mLikeIv.setImageResource(R.drawable.icon_collect_n);
                        }
                    }
                }

                @Override
                public void onFailure(Call<NewsLike> call, Throwable t) {

                }
            });
        }
    }

    /**
     * 显示图集的指定张数详情
     */
    final void showCurrentImage() {
        // currentPos must be a valid index into imgList. For example, with 12 images and position
        // 11, the counter shows "12/" followed by pageCount, and because 11 + 1 equals 12 the
        // last-image toast appears.
        if (!ListUtils.isEmpty(imgList)) {
            ImgEntity imgEntity = imgList.get(currentPos);
            mImgTitleTv.setText(imgEntity.title);
            mImgContentTv.setText(imgEntity.intro);
            mPageNum.setText((currentPos + 1) + "/" + pageCount);
            if ((currentPos + 1) == imgList.size())
                ToastUtils.showToast("已经看到最后一张啦!");
            // The comment count is shown only once album has been set.
            if (album != null) {
                mCommentNumTv.setText(album.comment);
            }
        }
    }

    @OnClick({R.id.title_left_bt, R.id.share_iv, R.id.comment_num_tv, R.id.like_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_bt:
                finish();
                break;
            case R.id.comment_num_tv:
                openComments();
                break;
            case R.id.like_iv:
                // Both branches send the same parameters, built from newsId, url, shareTitle and
                // "2". The icon and is_like change only in onResponse, which Retrofit calls for
                // any HTTP reply, so on a network failure the state stays as it was.
                if (newsLike != null && newsLike.isLike()) { // 已喜欢取消喜欢
                    apiService.unlikeUser(RequestParams.buildNewsTypeParams(newsId, url, shareTitle, "2")).enqueue(new Callback<BaseJson>() {
                        @Override
                        public void onResponse(Call<BaseJson> call, Response<BaseJson> response) {
                            mLikeIv.setImageResource(R.drawable.icon_collect_n);
                            NewsLike.DataBean b = newsLike;
                            b.is_like = 0;
                            newsLike = b;
                            ToastUtils.showToast("取消");
                        }

                        @Override
                        public void onFailure(Call<BaseJson> call, Throwable t) {

                        }
                    });

                } else if (newsLike != null) {  // 未喜欢，执行赞操作
                    apiService.likeNews(RequestParams.buildNewsTypeParams(newsId, url, shareTitle, "2")).enqueue(new Callback<BaseJson>() {
                        @Override
                        public void onResponse(Call<BaseJson> call, Response<BaseJson> response) {
                            mLikeIv.setImageResource(R.drawable.icon_collect_s);
                            newsLike.is_like = 1;
                            ToastUtils.showToast("喜欢成功");
                        }

                        @Override
                        public void onFailure(Call<BaseJson> call, Throwable t) {

                        }
                    });

                }
                break;
            case R.id.share_iv:
                // The link carries newsId as id and, when url is non-empty, the UTF-8 URL-encoded
                // url as a url parameter; openComments and openSendComment build it the same way.
                // If encoding throws, the trace is printed and the link goes out without the url
                // parameter.
                String shareUrl = "http://share.example/app/share/pics.d.html?id=" + newsId;
                if (!TextUtils.isEmpty(url)) {
                    try {
                        shareUrl = shareUrl + "&url=" + URLEncoder.encode(url, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // The first image of the album, once loaded, is used as the share thumbnail.
                SocialShareScene shareScene = ShareUtils.buildTitledShareScene(shareTitle, shareContent, ListUtils.isEmpty(imgList) ? "" : imgList.get(0).img_url, shareUrl);
                ShareActivity.startActivity(context, shareScene);
                break;
        }
    }

    @OnTouch(R.id.comment_et)
    boolean onTouched(View v, MotionEvent ev) {
        // Returning false lets the EditText handle the touch as well. Only ACTION_DOWN opens the
        // comment screen, so each gesture opens it once.
        final boolean handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                openSendComment();
                break;
        }
        return handled; // keep going
    }

    /**
     * 进入评论列表
     */
    private void openComments() {
        // The first image serves as the thumbnail; an empty string is passed until the album is
        // loaded.
        String image_url = "";
        if (!ListUtils.isEmpty(imgList)) {
            image_url = imgList.get(0).img_url;
        }
        String shareUrl = "http://share.example/app/share/pics.d.html?id=" + newsId;
        if (!TextUtils.isEmpty(url)) {
            try {
                shareUrl = shareUrl + "&url=" + URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        CommentListActivity.start(context, newsId, commentId, "news", url, image_url, shareUrl);
    }

    /**
     * 进入发表评论
     */
    private void openSendComment() {
        // Whatever text the field holds is handed to SendCommentActivity as its title argument.
        final String title = mCommentEt.getText().toString();
        String shareUrl = "http://share.example/app/share/pics.d.html?id=" + newsId;
        if (!TextUtils.isEmpty(url)) {
            try {
                shareUrl = shareUrl + "&url=" + URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        SendCommentActivity.start(this, commentId, title, shareUrl);
    }

    @Subscribe
    public void onEvent(MsgEvent event) {
        // Each MsgEvent toggles the info panel. isShown is also false when an ancestor is hidden,
        // and in that case the panel is made VISIBLE.
        infoLayout.setVisibility(infoLayout.isShown() ? View.GONE : View.VISIBLE);

    }

    @Subscribe
    public void onEvent(BusEvent event) {
        // Type 1 carries an image url String as its payload and opens SaveImageActivity for it;
        // this handler ignores every other type.
        if (event.type == 1) {
            String url = (String) event.payload;
            SaveImageActivity.start(context, url);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any exception thrown while dispatching is printed and swallowed, and the event is then
        // reported as not handled.
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected String getPageName() {
        return "新闻详情_图集浏览";
    }

}
