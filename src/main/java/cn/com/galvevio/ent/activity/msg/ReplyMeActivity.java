/*
 * Lists replies to the user with pull-to-refresh and load-more paging. Rows come from
 * ReplyMeAdapter and taps go to ReplyMeItemClickListener. The page field holds the paging state: a
 * refresh sets it to 1, a load-more adds one, and loadData sends it with the token to getReplies.
 * ReplyMeLoadCallback receives the result.
 */
package cn.com.galvevio.ent.activity.msg;

import android.os.Bundle;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.ReplyMeAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 回复
 */
public class ReplyMeActivity extends BaseActivity {
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    /**
     * The views, adapter and page are package-visible, so the callback and click listener, which
     * are given this activity, can reach them.
     */
    ReplyMeAdapter adapter;
    /**
     * The page sent with the next request, starting at 1. This class never lowers it except by
     * resetting it on refresh.
     */
    int page = 1;
    private ApiService msgService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_my;
    }

    @Override
    protected void initData() {
        msgService = ApiClient.getService();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("评论我的");

        // The loading state is shown until ReplyMeLoadCallback replaces it.
        mProgressLayout.showLoading();
        initEmpty();
    }

    private void initEmpty() {
        // 下拉刷新
        mPtrLayout.setLastUpdateTimeRelateObject(this);

        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 on pull-down makes the next request start the list again
                // from the top.
                page = 1;
                loadData();
            }
        });

        adapter = new ReplyMeAdapter(context);
        mListView.setAdapter(adapter);
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is raised before loadData, for example from 2 to 3, so the request asks
                // for the following page.
                page++;
                loadData();
            }
        });
        mListView.setOnItemClickListener(new ReplyMeItemClickListener(this));
    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        // Every load creates a new ReplyMeLoadCallback bound to this activity, so each response
        // reaches the activity's current views.
        msgService.getReplies(UserPrefs.getToken(), page).enqueue(new ReplyMeLoadCallback(this));
    }

    @Override
    protected String getPageName() {
        return "我的消息_被回复的列表";
    }
}
