/*
 * Shows one category's paged feed list under a title taken from the launching intent. initData
 * reads the pageid, lid and title extras and gets the API service. initViews shows the loading
 * state and wires pull-to-refresh, load-more and item clicks to handler objects that are given
 * this activity. loadData requests the page numbered by pageNum and hands the reply to
 * CategoryListCallback. initData has to run before loadData, since loadData uses apiService and
 * the two ids.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.CategoryAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.Map;

public class CateActivity extends BaseActivity {

    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    CategoryAdapter adapter;
    private String pageId;
    /**
     * Page number sent by loadData, starting at 1; like adapter it is package-visible, so handler
     * classes in this package can reach it.
     */
    int pageNum = 1;
    private String listId;
    private ApiService apiService;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate;
    }

    @Override
    protected void initData() {
        apiService = ApiClient.getService();
        Intent intent = getIntent();
        pageId = intent.getStringExtra("pageid");
        listId = intent.getStringExtra("lid");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleCenter(title);
        setTitleBack();

        mProgressLayout.showLoading();

        initEmpty();
    }

    private void initEmpty() {

        // 设置下拉刷新回调
        mPtrFrame.setPtrHandler(new CateRefreshHandler(this));
        adapter = new CategoryAdapter(context);
        mListView.setHasMoreSlop(1);
        mListView.setAdapter(adapter);

        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mListView.setOnLoadMoreListener(new CateLoadMoreListener(this));
        mListView.setOnItemClickListener(new CateListItemClickListener(this));
    }

    @Override
    protected void initListeners() {


    }

    @Override
    protected void loadData() {

        // 新闻列表请求
        Map<String, String> params = RequestParams.buildPagedListParams(pageNum, pageId, listId);
        apiService.getRollFeed(params).enqueue(new CategoryListCallback(this));
    }


    @Override
    protected String getPageName() {
        // If the title extra was absent, title is null and string concatenation yields the suffix
        // "null".
        return "分类－"+title;
    }
}
