/*
 * Lists all topics in a pull-to-refresh list with load-more paging and item clicks. initData gets
 * the API service. initViews shows the loading state and installs the refresh handler, the adapter
 * and the load-more and click listeners, each built with this activity. loadData requests the
 * topic list for the current page through TopicListCallback. page starts at 1, and topics, adapter
 * and page are package-visible fields that those helper objects can reach.
 */
package cn.com.galvevio.ent.activity;

import android.os.Bundle;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.model.entity.TopicEntity;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class TopicListActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;

    DefaultAdapter<TopicEntity> adapter;
    private ApiService service;
    List<TopicEntity> topics;
    /**
     * Page passed to getTopicList on each loadData call.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected void initData() {
        service = ApiClient.getService();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("话题");
        // The loading state is shown here, before any request is made.
        mProgressLayout.showLoading();
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.setPtrHandler(new TopicListRefreshHandler(this));
        adapter = new TopicListAdapter(this, context, R.layout.adapter_topic_list);
        mListView.setAdapter(adapter);
        mListView.setOnLoadMoreListener(new TopicListLoadMoreListener(this));
        mListView.setOnItemClickListener(new TopicItemClickListener(this));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        service.getTopicList(page).enqueue(new TopicListCallback(this));
    }

    @Override
    protected String getPageName() {
        return "总话题列表";
    }
}
