/*
 * Shows a pull-to-refresh list of pictures from the API service, with more loaded as the user
 * scrolls. initData gets the service. initViews puts the progress layout into its loading state,
 * sets up the adapter, and wires the refresh, item-click and load-more handlers, each of which
 * gets this activity. loadData asks for one page with the stored user token and passes the
 * response to a callback that also holds this activity.
 */
package cn.com.galvevio.ent.activity;

import android.os.Bundle;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.MeiTuAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MeiTuActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrFrame;

    MeiTuAdapter adapter;
    private ApiService service;
    /**
     * One-based page index sent with each getPicList request.
     */
    int page =1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meitu;
    }

    @Override
    protected void initData() {
        service = ApiClient.getService();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleCenter("美图");
        setTitleBack();
        initEmpty();
    }

    private void initEmpty() {
        mProgressLayout.showLoading();
        // Horizontal swipes do not start a refresh, so sideways gestures inside the list are not
        // read as a pull.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new MeiTuRefreshHandler(this));
        adapter = new MeiTuAdapter(context);
        mListView.setAdapter(adapter);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mListView.setOnItemClickListener(new MeiTuItemClickListener(this));
        mListView.setOnLoadMoreListener(new MeiTuLoadMoreListener(this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected String getPageName() {
        return "分类－美图" ;
    }

    @Override
    protected void loadData() {
        // Requires initData to have set service first, or this throws a NullPointerException; the
        // page size is fixed at 20.
        service.getPicList(UserPrefs.getToken(), page, 20).enqueue(new MeiTuResponseCallback(this));

    }
}
