/*
 * Lists the items the user was praised for, with pull-to-refresh and load-more paging. The page
 * field is shared with PraiseListCallback: a refresh sets it to 1, a load-more adds one before
 * loadData, and the callback reads it to choose between replacing and appending rows. Item taps go
 * to PraiseItemClickListener.
 */
package cn.com.galvevio.ent.activity.msg;

import android.os.Bundle;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.model.PraiseList;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 被赞
 *
 */
public class PraiseMeActivity extends BaseActivity {
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * Assigned in initEmpty and read by PraiseListCallback when a response arrives.
     */
    DefaultAdapter<PraiseList.DataBean> adapter;

    /**
     * The page sent with the next request, starting at 1. This class has no upper limit for it and
     * never lowers it after a failure.
     */
    int page = 1;

    private ApiService msgService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_praise_me;
    }

    @Override
    protected void initData() {
        msgService = ApiClient.getService();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading state stays until a callback shows content, the empty state or an error.
        mProgressLayout.showLoading();
        setTitleBack();
        setTitleCenter("赞了我的");
        initEmpty();
    }

    private void initEmpty() {
        // 下拉刷新
        mPtrLayout.setLastUpdateTimeRelateObject(this);

        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Setting the page back to 1 makes PraiseListCallback replace the rows instead of
                // appending.
                page = 1;
                loadData();
            }
        });

        // The activity is passed in so the adapter can hand activity.activity to the image loader.
        adapter = new PraiseAdapter(this,context, R.layout.adapter_praise_me);
        mListView.setAdapter(adapter);
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is raised before the request, for example from 1 to 2, so the request
                // asks for the next page.
                page++;
                loadData();
            }
        });

        mListView.setOnItemClickListener(new PraiseItemClickListener(this));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        // Each load creates a new PraiseListCallback. If a refresh and a load-more are both
        // pending, each reads page when its response arrives, not when its request was sent.
        msgService.getPraises(UserPrefs.getToken(), page).enqueue(new PraiseListCallback(this));
    }

    @Override
    protected String getPageName() {
        return "我的消息_赞了我的列表";
    }
}
