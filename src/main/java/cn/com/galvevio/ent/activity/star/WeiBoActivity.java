/*
 * Lists a star's posts with pull-to-refresh and load-more. initData reads star_uid and star_name
 * from the intent, and initViews sets the title, loading state, refresh handler, adapter and
 * load-more listener. loadData requests a page built from starUid and the minId and maxId cursors.
 * The cursors and hasMore are package-visible, so the refresh, load-more and callback objects
 * built with this activity can reach them.
 */
package cn.com.galvevio.ent.activity.star;

import android.os.Bundle;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.WeiboAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.Map;

/**
 * 明星微博动态Activity
 */
public class WeiBoActivity extends BaseActivity {

    private ApiService api;
    private String starUid;


    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;
    private String starName;

    WeiboAdapter adapter;

    String minId;

    String maxId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weibo;
    }

    @Override
    protected void initData() {
        api = ApiClient.getService();
        starUid = getIntent().getStringExtra("star_uid");
        starName = getIntent().getStringExtra("star_name");
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("微博");
        mProgressLayout.showLoading();
        mPtrLayout.setPtrHandler(new WeiboRefreshHandler(this));
        // The adapter receives starName, which initData reads from the intent.
        adapter = new WeiboAdapter(context,starName);
        mListView.setAdapter(adapter);
        mListView.setOnLoadMoreListener(new WeiboLoadMoreListener(this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        // Each call builds its params from the current minId and maxId, so those cursors must be
        // set before loadData runs again.
        Map<String, String> params = RequestParams.buildStarFlagParams(starUid, minId, maxId);
        api.getWeiboActive(params).enqueue(new WeiboCallback(this));
    }


    boolean hasMore = true;


    @Override
    protected String getPageName() {
        return "明星主页_微博动态";
    }
}
