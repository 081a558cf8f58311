/*
 * Screen listing the stars the user follows, one page at a time. initData gets the API service,
 * and initViews shows the loading view and wires the pull-to-refresh handler, adapter, item clicks
 * and load-more. loadData then requests the page through loadFollowList, which sends the stored
 * token and the current pageIndex and passes the reply to FollowListCallback. Each handler
 * receives this activity, so it can reach its package-visible fields.
 */
package cn.com.galvevio.ent.activity.star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.model.FollowList;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * 我关注的明星列表
 */
public class FollowStarActivity extends BaseActivity {


    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    ApiService apiService;

    /**
     * Page number sent with each follow-list request, starting at 1. Nothing in this class changes
     * it, so paging only advances where another holder of this activity updates it.
     */
    int pageIndex = 1;
    /**
     * Holds the loaded entries for the helpers in this package; nothing in this class assigns it.
     */
    List<FollowList.DataBean> followList;
    DefaultAdapter<FollowList.DataBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    protected void initData() {
        apiService = ApiClient.getService();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleCenter("关注的明星");
        setTitleBack();
        // The loading view goes up before the adapter exists and before loadData sends any
        // request.
        mProgressLayout.showLoading();
        initEmpty();
    }

    private void initEmpty() {

        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.setPtrHandler(new FollowStarRefreshHandler(this));

        // The adapter is created before it is attached and before the listeners that may read it
        // are registered.
        adapter = new FollowStarAdapter(this, context, R.layout.adapter_star_attention);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new FollowStarItemClickListener(this));
        mListView.setOnLoadMoreListener(new FollowStarLoadMoreListener(this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        loadFollowList();
    }

    /**
     * Package-visible and final so the refresh and load-more handlers can call it with whatever
     * pageIndex is set at that moment.
     */
    final void loadFollowList() {
        apiService.getFollowList(UserPrefs.getToken(), pageIndex).enqueue(new FollowListCallback(this));
    }

    /**
     * Starts the screen with no extras; the list depends only on the stored token.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FollowStarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "我的关注";
    }
}
