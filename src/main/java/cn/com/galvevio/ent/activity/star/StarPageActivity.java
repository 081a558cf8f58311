/*
 * Shows a star's home page: a pull-to-refresh feed of posts under a header holding the star's
 * background, avatar, name, rank, flower count and shortcut links. loadData requests the star's
 * title info and reports the page view, and loadStarPage requests a feed page built from star,
 * page, lastId and maxId. The refresh, scroll, load-more, item-click and callback objects are
 * built with this activity and can reach its package-visible fields, such as star, page,
 * canLoadMore, lastId and maxId. The title bar fades in as the header scrolls away. Follow,
 * unfollow and share run from title-bar clicks, and share results arrive through the Otto bus.
 */
package cn.com.galvevio.ent.activity.star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.WeiboAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.constant.RankNames;
import cn.com.galvevio.ent.guide.IndicatorGuide;
import cn.com.galvevio.ent.guide.StarPageGuide;
import cn.com.galvevio.ent.model.entity.StarEntity;
import cn.com.galvevio.ent.stats.AdTracker;
import cn.com.galvevio.ent.utils.DensityUtils;
import cn.com.galvevio.ent.utils.EventReporter;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.ShareUtils;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.com.galvevio.ent.view.ShareActivity;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.ShareBusEvent;
import com.squareup.otto.Subscribe;
import com.tencent.connect.common.Constants;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.Map;

import net.grobas.view.PolygonImageView;

/**
 * 明星主页Activity
 */
public class StarPageActivity extends BaseActivity {

    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPrtLayout;

    @Bind(R.id.listView)
    ListViewFinal mListView;


    @Bind(R.id.title_left_bt)
    ImageButton mTitleLeftBt;
    @Bind(R.id.attention_tv)
    TextView mAttentionTv;

    private ApiService api;
    private String starUid;
    @Bind(R.id.title_rl)
    RelativeLayout mTitleRl;


    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @Bind(R.id.title_center_tv)
    TextView mTitleTv;


    StarEntity star;

    View headerView;

    WeiboAdapter adapter;

    View onlineNotifyView;

    /**
     * lastId and maxId are paging cursors passed to RequestParams.buildStarListParams together
     * with page.
     */
    String lastId;
    private PolygonImageView headImage;
    private TextView nameTv;
    private TextView rankTv;
    private ImageView bgImage;
    private TextView flowerNumTv;


    /**
     * The empty-state block inside the header, sized by adjustEmptyHeight.
     */
    View emptyLayout;

    String maxId;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String starUid = intent.getStringExtra("star_uid");
            // A new intent for a different star opens another StarPageActivity through start. The
            // same uid is ignored, and TextUtils.equals treats two nulls as equal.
            if (!TextUtils.equals(starUid, this.starUid)) {
                StarPageActivity.start(this, starUid);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_page;
    }

    @Override
    protected void initData() {
        api = ApiClient.getService();
        Intent intent = getIntent();
        starUid = intent.getStringExtra("star_uid");
        // Registering with the Otto bus lets onShareResult receive share results; onDestroy
        // unregisters it.
        BusProvider.getInstance().register(this);
        // onBackPressed consults this guide before any default back handling.
        backHandler = new StarPageGuide();
        if (intent.getBooleanExtra("push", false)) {
            AdTracker.trackPush(starUid, "star_page");
        }
    }


    /**
     * Puts star_uid into the intent, which is the extra that initData and onNewIntent read.
     */
    public static void start(Context context, String starUid) {
        Intent intent = new Intent(context, StarPageActivity.class);
        intent.putExtra("star_uid", starUid);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mProgressLayout.showLoading();
        initEmpty();

    }

    /**
     * 初始化下拉刷新、列表及头部视图
     */
    private void initEmpty() {
        mPrtLayout.setPtrHandler(new StarPageRefreshHandler(this));
        adapter = new WeiboAdapter(context);
        mListView.setAdapter(adapter);
        // The header view holds the views that bindStarInfo and adjustEmptyHeight use, so it must
        // exist before either of them runs.
        mListView.addHeaderView(createHeaderView());
        mListView.setOnScrollerListener(new StarPageScrollListener(this));
        mListView.setOnLoadMoreListener(new StarPageLoadMoreListener(this));
        mListView.setOnItemClickListener(new StarPageItemClickListener(this));
    }


    /**
     * title背景以及名字随listivew的滑动而改变透明度
     */
    void updateTitleAlpha(int position) {
        if (position == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            View view = mListView.getChildAt(0);
            // When the list has no child, nothing changes.
            if (view == null) return;
            int top = -view.getTop();
            headerHeight = view.getHeight();
            // Only offsets between 0 and the child's height are mapped. Whatever row is currently
            // first supplies its own height.
            if (top <= headerHeight && top >= 0) {
                float v1 = top / (float) headerHeight;
                (mTitleRl.getBackground().mutate()).setAlpha((int) (v1 * 255));
                mTitleRl.invalidate();
                mTitleTv.setAlpha(v1);

            }

        } else if (position > AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            mTitleRl.getBackground().mutate().setAlpha(255);
            mTitleTv.setAlpha(1);
        }

    }



    /**
     * Height of the first visible child, refreshed on every idle scroll state.
     */
    private int headerHeight;


    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        // Fetches the star's header data; feed pages go through loadStarPage.
        api.getStarTitle(UserPrefs.getToken(), starUid).enqueue(new StarTitleCallback(this));
        EventReporter.reportViewStarPage();
    }

    /**
     * page starts at 1 and canLoadMore starts true. Both are package-visible so the paging objects
     * can read and change them.
     */
    int page = 1;
    boolean canLoadMore = true;

    final void loadStarPage() {
        // star must be set before this is called, because the params are built from it.
        Map<String, String> params = RequestParams.buildStarListParams(star, page, lastId, maxId);
        api.getStarAction(params).enqueue(new WeiboListCallback(this));
    }




    final void adjustEmptyHeight() {
        emptyLayout.setVisibility(View.VISIBLE);
        // Shows the empty block and sizes it to the progress layout height minus 5 dp minus the
        // header height. For example, 1600 - 15 - 900 gives 685 px. When the result is zero or
        // negative, the block's current height is added instead, so -100 with a 300 px block gives
        // 200.
        int emptyHeight = mProgressLayout.getHeight() - DensityUtils.dp2px(5.0F) - headerView.getHeight();
        int layoutHeight = emptyLayout.getHeight();
        if (emptyHeight > 0) {
            emptyLayout.setLayoutParams(new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight));
        } else {
            emptyHeight += layoutHeight;
            emptyLayout.setLayoutParams(new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight));
        }
    }


    final void bindStarInfo() {
        // The background image loads through Glide without animation; the avatar loads through
        // ImageLoader2.
        com.bumptech.glide.Glide.with(MyApp.getInstance()).load(star.bg_img)
                .dontAnimate().into(bgImage);
        ImageLoader2.loadImage(activity, star.pic, headImage);
        nameTv.setText(star.name);
        // The rank line appears only when both area and area_rank are positive. Otherwise it is
        // hidden, so an earlier rank never stays visible.
        if (star.area > 0 && star.area_rank > 0) {
            rankTv.setVisibility(View.VISIBLE);
            String rankName = RankNames.getRankName(star.area);
            rankTv.setText(rankName + "第" + star.area_rank + "名");
        } else {
            rankTv.setVisibility(View.GONE);
        }
        flowerNumTv.setText("收到" + star.flower_num + "朵花");
        mTitleTv.setText(star.name);
        updateAttentionText();
    }

    /**
     * The label follows star.isFollow, so star must be non-null.
     */
    final void updateAttentionText() {
        if (star.isFollow()) {
            mAttentionTv.setText("已关注");
        } else {
            mAttentionTv.setText("+关注");
        }
    }


    /**
     * Inflates the header and keeps references to the views that bindStarInfo fills. The avatar
     * gets a FollowClickListener and the name gets an UnfollowClickListener.
     */
    private View createHeaderView() {
        headerView = inflater.inflate(R.layout.header_star, null);
        headerView.findViewById(R.id.star_head_iv).setOnClickListener(new FollowClickListener(this));
        headerView.findViewById(R.id.star_name_tv).setOnClickListener(new UnfollowClickListener(this));
        onlineNotifyView = headerView.findViewById(R.id.online_notify_tv);
        onlineNotifyView.setOnClickListener(new StarOnlineClickListener(this));
        bgImage = (ImageView) headerView.findViewById(R.id.star_bg_iv);
        headerView.findViewById(R.id.star_journey_tv).setOnClickListener(new StarJourneyClickListener(this));
        headerView.findViewById(R.id.weibo_news_tv).setOnClickListener(new StarWeiboClickListener(this));
        headerView.findViewById(R.id.star_msg_tv).setOnClickListener(new RankClickListener(this));
        headImage = (PolygonImageView) headerView.findViewById(R.id.star_head_iv);
        nameTv = (TextView) headerView.findViewById(R.id.star_name_tv);
        rankTv = (TextView) headerView.findViewById(R.id.rank_tv);
        flowerNumTv = (TextView) headerView.findViewById(R.id.flower_num_tv);
        emptyLayout = headerView.findViewById(R.id.empty_layout);
        ((TextView) headerView.findViewById(R.id.empty_tv)).setText("暂无微博!");
        return headerView;
    }


    /**
     * star must be loaded first. The intent carries star.star_uid, not the intent's starUid.
     */
    final void openStarInfo() {
        Intent intent = new Intent(context, StarInfoActivity.class);
        intent.putExtra("star_uid", star.star_uid);
        startActivity(intent);
    }

    @OnClick({R.id.share_iv, R.id.title_left_bt, R.id.attention_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_bt:
                finish();
                break;
            case R.id.attention_tv:
                // Before the star data arrives the follow button does nothing. After that, it
                // sends unfollow or follow depending on the current state, both built from
                // starUid.
                if (star == null) break;
                if (star.isFollow()) {
                    api.unfollowUser(RequestParams.buildStarParams(starUid)).enqueue(
                            new UnfollowCallback(this, true));
                } else {
                    api.followUser(RequestParams.buildStarParams(starUid)).enqueue(
                            new FollowCallback(this, true));
                }
                break;
            case R.id.share_iv:
                // Sharing also waits for star. The share scene uses the star's name, picture and a
                // star-page link.
                if (star != null) {
                    SocialShareScene socialShareScene =
                            ShareUtils.buildSuffixedShareScene(star.name + "有最新动态啦!", star.pic,
                                    "http://share.example/star_list/star_page/?star_uid=" + star.star_uid);
                    ShareActivity.startActivity(context, socialShareScene);
                }
                break;

        }
    }

    /**
     * Set to a StarPageGuide in initData. onBackPressed uses it without a null check, so initData
     * must have run first.
     */
    IndicatorGuide backHandler;

    @Override
    public void onBackPressed() {
        // The guide handles back first. Only when it returns false does the activity run the
        // default back handling and finish.
        if (!backHandler.handleBackPressed()) {
            super.onBackPressed();
            finish();
        }
    }

    @Subscribe
    public void onShareResult(ShareBusEvent shareBusEvent) {
        // Each of the types 0, 1 and 2 shows its own toast; any other type is ignored.
        switch (shareBusEvent.getType()) {
            case 0:
                ToastUtils.showToast("分享成功!");
                break;
            case 1:
                shareBusEvent.getException();
                ToastUtils.showToast("分享失败!");
                break;
            case 2:
                ToastUtils.showToast("取消分享!");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in initData.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results of QQ and Qzone share requests are handed to SocialSDK.shareToQCallback; other
        // request codes are ignored here.
        if (requestCode == Constants.REQUEST_QZONE_SHARE || requestCode == Constants.REQUEST_QQ_SHARE) {
            SocialSDK.shareToQCallback(requestCode, resultCode, intent);
        }
    }

    @Override
    protected String getPageName() {
        return "明星主页";
    }
}
