/*
 * Runs the main feed screen: a pull-to-refresh list of news feeds under a banner header of focus
 * items, plus a full-width left drawer with the user's profile, a category grid and navigation
 * entries. Network replies arrive through callback objects, and showNews uses pageNum to either
 * replace the list (page 1) or append a page with duplicates removed. Lifecycle methods keep the
 * banner scrolling, the profile view current and the feed adapter in step with visibility, and a
 * BusEvent of type 2 reloads page 1. The back key goes through two guides, then the drawer, then a
 * two-press exit. Permissions are requested one at a time: storage, then phone state, then
 * write-settings access.
 */
package cn.com.galvevio.ent.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.activity.msg.MainMsgActivity;
import cn.com.galvevio.ent.activity.setting.SettingActivity;
import cn.com.galvevio.ent.activity.star.FollowStarActivity;
import cn.com.galvevio.ent.activity.star.StarListActivity;
import cn.com.galvevio.ent.adapter.FeedAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.guide.IndicatorGuide;
import cn.com.galvevio.ent.guide.MainGuide;
import cn.com.galvevio.ent.guide.MenuGuide;
import cn.com.galvevio.ent.banner.FeedHeaderBanner;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.model.BusEvent;
import cn.com.galvevio.ent.model.CMSConfig;
import cn.com.galvevio.ent.model.MainCateList;
import cn.com.galvevio.ent.model.News;
import cn.com.galvevio.ent.model.entity.FeedEntity;
import cn.com.galvevio.ent.model.entity.UserEntity;
import cn.com.galvevio.ent.push.PushRouter;
import cn.com.galvevio.ent.utils.DensityUtils;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.utils.LogUtils;
import cn.com.galvevio.ent.utils.NewsCacheUtils;
import cn.com.galvevio.ent.utils.ResourceUtils;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.NoScrollGridView;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * These request codes tell the three requests apart in onRequestPermissionsResult and
     * onActivityResult, so they must stay distinct.
     */
    private final static int REQUEST_WRITE_STORAGE = 1;
    private final static int REQUEST_READ_PHONE_STATE = 2;
    private final static int REQUEST_MANAGE_WRITE_SETTINGS = 3;
    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.cate_arrow_iv)
    ImageView mCateArrowIv;
    @Bind(R.id.title_left_bt)
    ImageView mTitleLeftBtn;
    @Bind(R.id.cate_gv)
    NoScrollGridView mCateGv;
    @Bind(R.id.head_iv)
    CircleImageView mHeadIv;
    @Bind(R.id.info_ll)
    LinearLayout mInfoLl;
    @Bind(R.id.login_tv)
    TextView mLoginTv;
    @Bind(R.id.star_bt)
    Button mStarListBtn;
    @Bind(R.id.user_name_tv)
    TextView mUserNameTv;
    @Bind(R.id.desc_tv)
    TextView mDesTv;//描述
    @Bind(R.id.level_tv)
    TextView levelTv;
    @Bind(R.id.left_menu)
    View leftView;
    @Bind(R.id.side_sv)
    ScrollView mSideSv;
    @Bind(R.id.red_dot)
    ImageView mRedDot;
    @Bind(R.id.follow_red_dot)
    ImageView mFollowRedDot;
    /**
     * The search button comes from the shared title bar and is found by id in initTitleBar instead
     * of being bound.
     */
    private ImageButton titleRightBt;

    private FeedAdapter feedAdapter;

    DefaultAdapter<MainCateList.DataBean> cateAdapter;

    FeedHeaderBanner headerBanner;

    private UserEntity userEntity;

    /**
     * Milliseconds of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast instead of exiting.
     */
    private long lastBackPressTime;
    ApiService apiService;

    /**
     * The two guides get the first chance to consume a back press in dispatchKeyEvent, MainGuide
     * before MenuGuide.
     */
    private IndicatorGuide overlayChecker;
    IndicatorGuide popupChecker;

    private TextView indicatorAllTv;
    View headerView;

    /**
     * The page that showNews treats the next result as. 1 means a full refresh, and the bus event
     * resets it to 1 before reloading.
     */
    int pageNum = 1;
    /**
     * True between onResume and onPause.
     */
    boolean resumed = true;

    @Override
    protected String getPageName() {
        return "首页feed";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEmpty calls through apiService, so initData must already have assigned it by this
        // point.
        initEmpty();
        // Registers for BusEvent. onDestroy unregisters, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        // The application-wide flag stays false while this activity lives and is set back to true
        // in onDestroy.
        MyApp.getInstance().enabled = false;
        checkPermissions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        apiService = ApiClient.getService();
        //check push intent
        Intent intent = PushRouter.resolveJumpIntent(this, getIntent());
        if (intent != null) {
            startActivity(intent);
        }

        overlayChecker = new MainGuide();
        popupChecker = new MenuGuide();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Loading stays visible until showNews switches to content or to the empty state.
        mProgressLayout.showLoading();
        initTitleBar();
        initListView();
        initDrawer();
        // The dialog is built once up front. Its content and buttons are filled only when
        // showUpgradeDialog runs.
        upgradeDialog = new com.flyco.dialog.widget.NormalDialog(context).title("发现新版本").btnText("确定", "取消");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initEmpty() {
        apiService.getCmsConfig().enqueue(new CmsConfigCallback(this));
    }

    private void initDrawer() {
        cateAdapter = new MainCateAdapter(this, this, R.layout.adapter_gv_sidebar);
        mCateGv.setAdapter(cateAdapter);
        // The drawer's menu is widened to the full screen width.
        ViewGroup.LayoutParams params = leftView.getLayoutParams();
        params.width = DensityUtils.getScreenWidth();
        leftView.setLayoutParams(params);
        mCateGv.setOnItemClickListener(new CateItemClickListener(this));
        mDrawerLayout.addDrawerListener(new MainDrawerListener(this));
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        userEntity = UserPrefs.getUser();

        // Both conditions must hold to show the profile. Otherwise the login entry and the default
        // avatar are shown.
        if (!UserPrefs.isLoggedIn() || userEntity == null) {
            mLoginTv.setVisibility(View.VISIBLE);
            mInfoLl.setVisibility(View.GONE);
            mHeadIv.setImageResource(R.drawable.default_header);
        } else {
            mInfoLl.setVisibility(View.VISIBLE);
            mLoginTv.setVisibility(View.GONE);
            ImageLoader2.loadImage(activity, userEntity.pic, mHeadIv, R.drawable.default_header);
            mUserNameTv.setText(userEntity.nick_name);
            mDesTv.setText(userEntity.description);
        }
    }

    private void initTitleBar() {
        setLeftBt(R.drawable.leftbar, new DrawerToggleListener(this));
        titleRightBt = (ImageButton) findViewById(R.id.title_right_bt);
        titleRightBt.setImageResource(R.drawable.ic_search);
        titleRightBt.setVisibility(View.VISIBLE);
        // throttleFirst lets the first click through and drops any further click within the next 2
        // seconds, so a double tap opens search once.
        RxView.clicks(titleRightBt).throttleFirst(2, TimeUnit.SECONDS).subscribe(new SearchLaunchAction(this));
    }

    /**
     * 初始化ListView 头部尾部
     */
    private void initListView() {
        // Horizontal drags, such as swiping the banner, do not start a pull-to-refresh.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new MainRefreshHandler(this));

        feedAdapter = new FeedAdapter(context);
        mListView.setAdapter(feedAdapter);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // The header is the list's first row, so positions passed to item clicks count it.
        // createHeaderView also assigns headerView, which must happen before it is resized below.
        mListView.addHeaderView(createHeaderView());
        mListView.setOnItemClickListener(new MainItemClickListener(this));

        mListView.setOnScrollListener(new MainScrollListener(this));
        mListView.setOnLoadMoreListener(new MainLoadMoreListener(this));
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        // The header is half the screen width tall. For example, a 1080 px wide screen gives a 540
        // px header.
        layoutParams.height = DensityUtils.getScreenWidth() / 2;
        headerView.setLayoutParams(layoutParams);
    }

    private void checkPermissions() {
        // Runtime checks apply only on API 23 and above, and at most one request starts here. The
        // rest of the chain continues from handlePermissionResult once the user answers.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
            } else if (!Settings.System.canWrite(this)) {
                openWriteSettings();
            }
        }
    }

    @Override
    protected void initListeners() {
    }


    @Override
    protected void loadData() {
        // Two independent asynchronous requests: news for the current pageNum with the user's
        // token, and the category list for the drawer grid.
        this.apiService.getNews(UserPrefs.getToken(), pageNum).enqueue(new NewsCallback(this));
        this.apiService.getMainColumns().enqueue(new CateListCallback(this));
    }

    void showNews(News news, boolean save) {
        // Both the pull-to-refresh and the load-more indicators are stopped first, whatever the
        // result.
        mPtrFrame.refreshComplete();
        mListView.onLoadMoreComplete();
        // A missing payload shows the empty state on any page, including a load-more page.
        if (news == null || news.data == null) {//内容为空
            mProgressLayout.showNone();
        } else {
            List focus = news.data.focusNews;
            List<FeedEntity> feed = news.data.feeds;
            // The load-more footer's state is derived from the returned feed list.
            mListView.setHasLoadMore(feed);
            //刷新
            if (pageNum == 1) {
                if (!ListUtils.isEmpty(focus)) {
                    // The banner gets the focus items, and the indicator shows its total next to
                    // the "1/" prefix.
                    headerBanner.setSource(focus).startScroll();
                    indicatorAllTv.setText(String.valueOf(focus.size()));
                }
                if (!ListUtils.isEmpty(feed)) {
                    mProgressLayout.showContent();
                    feedAdapter.replaceAll(feed);

                } else {
                    mProgressLayout.showNone();
                }
                // Only a first page is written to the cache, and only when the caller asks for it.
                if (save) {
                    NewsCacheUtils.saveNews(news, this);
                }
            } else {//加载更多
                mProgressLayout.showContent();
                // Drops entries already in the adapter (matched by equals), editing the returned
                // list in place. Removing shifts later items down, so i-- checks the same index
                // again. For example, with [A,B,C] where A is already shown, i=0 removes A to
                // leave [B,C], i goes back to 0 and B is checked next.
                for (int i = 0; i < feed.size(); i++) {
                    FeedEntity entity = feed.get(i);
                    if (feedAdapter.getItems().contains(entity)) {
                        feed.remove(entity);
                        i--;
                    }
                }
                feedAdapter.addAll(feed);
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The banner resumes scrolling here and pauses in onStop, so it only scrolls while the
        // screen is visible.
        headerBanner.goOnScroll();
        updateUserInfo();
        // Rows are redrawn on return so they reflect changes made on other screens.
        feedAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        headerBanner.pauseScroll();
        // The drawer is shut on leaving, so the feed is what shows on return.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        }
        // Clears the progress shown by showLoadingProgress before login was opened.
        hideProgress();
    }

    void openWriteSettings() {
        // Opens the system write-settings page for this package. Its result comes back under
        // REQUEST_MANAGE_WRITE_SETTINGS.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + getPackageName())), REQUEST_MANAGE_WRITE_SETTINGS);
    }

    private View createHeaderView() {
        // The header is inflated without a parent. initListView then gives it list layout params.
        headerView = inflater.inflate(R.layout.layout_main_header, null);
        headerBanner = (FeedHeaderBanner) headerView.findViewById(R.id.banner);
        TextView indicatorTv = (TextView) headerView.findViewById(R.id.indicator_tv);
        indicatorAllTv = (TextView) headerView.findViewById(R.id.indicator_all_tv);
        indicatorTv.setText("1/");
        // The listener receives indicatorTv so it can update the "1/" prefix when the banner page
        // changes.
        headerBanner.addOnPageChangeListener(new PageIndicatorListener(this, indicatorTv));
        headerBanner.setOnItemClickL(new FocusBannerClickListener(this));
        return headerView;
    }

    /**
     * 拦截返回键,思路,高层是否隐藏，侧边栏是否开启，有活动是否需要双击退出活动
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's ACTION_UP is intercepted and reported as handled. Its ACTION_DOWN
        // and every other key go to super.
        boolean handled = true;
        Log.e("indicater", "dispatchKeyEvent ======");

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Log.e("indicater", "dispatchKeyEvent ======ACTION_UP");
            // The first layer that can act consumes the press, in this order: main guide, menu
            // guide, open drawer, exit prompt.
            if (overlayChecker.handleBackPressed()) {
                // the guide consumed the back press
            } else if (popupChecker.handleBackPressed()) {
                // the guide consumed the back press
            } else if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                exitApp();
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    private void exitApp() {
        // A second press within 2000 ms exits. For example, a press at 10000 stores that time;
        // another at 11500 (1500 ms later) exits, while one at 12500 (2500 ms later) shows the
        // toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            // After finish, the process itself is terminated.
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @OnClick({R.id.journey_bt, R.id.rank_bt, R.id.star_bt, R.id.setting_tv,
            R.id.msg_layout, R.id.topic_bt, R.id.like_tv, R.id.attention_layout, R.id.desc_tv, R.id.back_iv,
            R.id.user_name_tv, R.id.head_iv, R.id.login_tv, R.id.level_layout, R.id.cate_ll})
    void onClick(View view) {
        // The intent stays null for branches that navigate on their own (LoginActivity.start, the
        // rank page) or only change views. Only a non-null intent is started at the end.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back_iv:
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.cate_ll:
                // The grid's visibility toggles, and the arrow icon mirrors the new state.
                if (mCateGv.isShown()) {
                    mCateArrowIv.setImageResource(R.drawable.arrow_down);
                    mCateGv.setVisibility(View.GONE);
                } else {
                    mCateArrowIv.setImageResource(R.drawable.arrow_up);
                    mCateGv.setVisibility(View.VISIBLE);
                    // Runs 50 ms later so the newly visible grid has been laid out when the
                    // runnable acts.
                    handler.postDelayed(new ScrollToBottomRunnable(this), 50);
                }
                break;
            case R.id.head_iv:
            case R.id.user_name_tv:
            case R.id.desc_tv:
                // Same test as updateUserInfo: the profile opens only with a login and a loaded
                // user, otherwise login opens.
                if (UserPrefs.isLoggedIn() && null != userEntity) {
                    intent = new Intent(context, UserInfoActivity.class);
                } else {
                    LoginActivity.start(context);
                }
                break;
            case R.id.login_tv:
                // The progress indicator shown here is hidden in onStop once login covers this
                // screen.
                showLoadingProgress();
                LoginActivity.start(context);
                break;
            case R.id.setting_tv:
                intent = new Intent(context, SettingActivity.class);
                break;
            case R.id.topic_bt:
                intent = new Intent(context, TopicListActivity.class);
                break;
            case R.id.star_bt:
                intent = new Intent(context, StarListActivity.class);
                break;
            case R.id.journey_bt:
                intent = new Intent(context, EventJourneyActivity.class);
                break;
            case R.id.attention_layout:
                if (!UserPrefs.isLoggedIn()) {
                    showLoadingProgress();
                    LoginActivity.start(context);
                } else {
                    intent = new Intent(context, FollowStarActivity.class);
                }
                break;
            case R.id.like_tv:
                if (UserPrefs.isLoggedIn()) {
                    intent = new Intent(context, LikeActivity.class);
                } else {
                    ToastUtils.showToast("您还没有登录!");
                    // Unlike the other login branches, this one opens login through the shared
                    // intent after a toast.
                    intent = new Intent(context, LoginActivity.class);
                }
                break;

            case R.id.msg_layout:
                if (!UserPrefs.isLoggedIn()) {
                    showLoadingProgress();
                    LoginActivity.start(context);
                } else {
                    intent = new Intent(context, MainMsgActivity.class);
                }
                break;
            case R.id.rank_bt:
                WebViewForRankActivity.start(context, "http://chart.weibo.cn/", ResourceUtils.getString(R.string.rank), "星光明星榜");
                break;
            case R.id.level_layout:
                intent = new Intent(context, UserLevelActivity.class);
                break;
            default:
                break;
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The feed adapter is paused and resumed together with the activity.
        feedAdapter.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        feedAdapter.onResume();
        resumed = true;
        // An upgrade prompt that was deferred is shown once the activity is in front.
        if (pendingUpgrade) {
            showUpgradeDialog();
        }
        // The title-bar guide is offered on every resume, anchored to the left button.
        overlayChecker.showGuide(this, mTitleLeftBtn);
        // Push is initialized only if it has not been set up yet.
        if (MyApp.PushHelper.pushSystem == null) {
            MyApp.PushHelper.init2(MyApp.getInstance());
        }
    }

    com.flyco.dialog.widget.NormalDialog upgradeDialog;
    CMSConfig.UpdateConfig updateConfig;
    boolean pendingUpgrade = false;

    final void showUpgradeDialog() {
        // A prompt already on screen is not shown again. updateConfig must be set whenever this
        // runs.
        if (upgradeDialog != null && !upgradeDialog.isShowing()) {
            upgradeDialog.content(updateConfig.upgrade_content);
            upgradeDialog.setCanceledOnTouchOutside(false);
            upgradeDialog.setOnBtnClickL(new UpgradeConfirmListener(this),
                    new UpgradeCancelListener(this));
            upgradeDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        switch (event.type) {
            // Type 2 resets to the first page and reloads. Other event types are ignored.
            case 2:
                pageNum = 1;
                loadData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is released and the bus subscription from onCreate is removed.
        feedAdapter.onDestroy();
        EventBus.getDefault().unregister(this);
        MyApp.getInstance().enabled = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_MANAGE_WRITE_SETTINGS) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(this)) {

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
        LogUtils.logInfo("grantResults:" + grantResults.length);
    }

    /**
     * Continues the chain from checkPermissions. Storage granted leads to phone state if still
     * missing, otherwise to write settings; phone state granted leads to write settings. A denial
     * or an empty result array stops the chain.
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (requestCode == REQUEST_WRITE_STORAGE) {
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                        } else if (!Settings.System.canWrite(this)) {
                            openWriteSettings();
                        }
                    }
                }
            } else if (requestCode == REQUEST_READ_PHONE_STATE) {
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (!Settings.System.canWrite(this)) {
                            openWriteSettings();
                        }
                    }
                }
            }
        }
    }
}
