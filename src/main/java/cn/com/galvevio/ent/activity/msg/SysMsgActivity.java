/*
 * Lists system messages with pull-to-refresh and load-more paging. Rows come from SysMsgAdapter,
 * and taps and long presses go to SysMsgItemClickListener and SysMsgItemLongClickListener. The
 * page field is the paging state shared with SysMsgCallback, which reads it to replace rows on
 * page 1 and append them on later pages.
 */
package cn.com.galvevio.ent.activity.msg;

import android.os.Bundle;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.model.SystemMsg;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class SysMsgActivity extends BaseActivity {


    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;
    /**
     * Package-visible like the views and adapter, so the helper classes that are given this
     * activity can reach them.
     */
    ApiService msgService;

    /**
     * Created in initViews and filled by SysMsgCallback.
     */
    DefaultAdapter<SystemMsg.DataBean> adapter;

    /**
     * The page sent with the next request, starting at 1. It is reset on refresh and raised on
     * load-more.
     */
    int page = 1;


    @Override
    protected int getHeaderLayoutId() {
        // Overrides the base header layout id with 0.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_msg;
    }


    @Override
    protected void initData() {
        msgService = ApiClient.getService();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("系统消息");
        // The loading state is shown before the refresh handler and list are set up, and stays
        // until SysMsgCallback changes it.
        mProgressLayout.showLoading();

        // 下拉刷新
        mPtrLayout.setLastUpdateTimeRelateObject(this);

        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 makes SysMsgCallback replace the rows instead of appending.
                page = 1;
                loadData();
            }
        });

        adapter = new SysMsgAdapter(this, context, R.layout.adapter_sys_msg);
        mListView.setAdapter(adapter);
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is raised before the request, for example from 1 to 2. A failure does
                // not move it back.
                page++;
                loadData();
            }
        });
        mListView.setOnItemClickListener(new SysMsgItemClickListener(this));
        // Long presses get their own listener, which is separate from the tap listener.
        mListView.setOnItemLongClickListener(new SysMsgItemLongClickListener(this));

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        // Each call sends the current page with the token and creates a new SysMsgCallback.
        msgService.getSystemMessages(UserPrefs.getToken(), page).enqueue(new SysMsgCallback(this));
    }

    @Override
    protected String getPageName() {
        return "我的消息_系统消息列表";
    }


}
