/*
 * Settings screen that shows the cache size, opens the notification, about and feedback screens,
 * clears image caches and handles login or logout. initData starts a single-thread executor and an
 * RxJava chain. The chain maps the cache directory path through CacheSizeFormatter on the io
 * scheduler and delivers the result to CacheSizeAction on the main thread. onClick dispatches the
 * row taps, and onStart relabels the login row from UserPrefs.
 */
package cn.com.galvevio.ent.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.activity.AboutActivity;
import cn.com.galvevio.ent.activity.LoginActivity;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    ApiService apiService;
    private ExecutorService cacheExecutor;
    private com.flyco.dialog.widget.NormalDialog logoutDialog;
    @Bind(R.id.cache_size_tv)
    TextView mCacheSizeTv;
    @Bind(R.id.feed_ll)
    LinearLayout mFeedLl;
    @Bind(R.id.logout_ll)
    LinearLayout mLogoutLl;
    @Bind(R.id.login_tv)
    TextView mloginTv;

    public SettingActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        apiService = ApiClient.getService();
        // A single worker thread runs queued cache-clear tasks one at a time, in order, off the
        // main thread.
        cacheExecutor = Executors.newSingleThreadExecutor();
        // An exception thrown while setting up the size chain is printed and ignored, so the
        // screen keeps loading.
        try {
            initEmpty();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void initEmpty() {
        Observable.just(MyApp.getInstance().getCacheDir().getAbsolutePath())
                .map(new CacheSizeFormatter(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CacheSizeAction(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleCenter("\u8BBE\u7F6E");
        setTitleBack();
        // The logout dialog is built once and reused. Its button listeners are set again every
        // time onClick shows it.
        logoutDialog = (new com.flyco.dialog.widget.NormalDialog(context)).content("\u8BF6\uFF5E\u4F60\u5C31\u8981\u8FD9\u6837\u79BB\u5F00\u5417\uFF1F").btnText(new String[]{
                "\u786E\u5B9A", "\u53D6\u6D88"
        });
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running this in onStart rather than initViews refreshes the label each time the screen
        // comes back into view, for example after returning from login.
        if (UserPrefs.isLoggedIn()) {
            mloginTv.setText("\u9000\u51FA\u767B\u5F55");
        } else {
            mloginTv.setText("\u767B\u5F55");
        }
    }

    @OnClick({R.id.notify_ll, R.id.feed_ll, R.id.about, R.id.clear_cache_ll, R.id.logout_ll})
    void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.notify_ll:
                startActivity(new Intent(context, NotifySetActivity.class));
                break;
            case R.id.about:
                Intent aboutIntent = new Intent(context, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.feed_ll:
                startActivity(new Intent(context, FeedBackActivity.class));
                break;
            case R.id.clear_cache_ll:
                // Glide requires clearMemory to run on the main thread, where this click handler
                // already runs. GlideCacheClearTask is then handed to cacheExecutor.
                com.bumptech.glide.Glide.get(context).clearMemory();
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                cacheExecutor.execute(new GlideCacheClearTask(this));
                // The label reads 0kb and the toast appears immediately, before the queued
                // background task has necessarily finished.
                mCacheSizeTv.setText("0kb");
                ToastUtils.showToast("\u6E05\u9664\u5B8C\u6210");
                break;
            case R.id.logout_ll:
                // When logged in, the confirm dialog is shown: its first button runs LogoutAction
                // and its second has no listener. When logged out, the same row opens the login
                // screen instead.
                if (UserPrefs.isLoggedIn()) {
                    logoutDialog.show();
                    logoutDialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                            new LogoutAction(this), null
                    });
                } else {
                    LoginActivity.start(context);
                }
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "\u8BBE\u7F6E";
    }
}
