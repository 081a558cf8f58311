/*
 * Shows a paged, pull-to-refresh list of journeys (JoyEntity) for the current user token.
 * setupViews sets the refresh handler, shows a loading state, starts an automatic refresh, then
 * attaches a JourneyAdapter and a load-more listener. Requests go out through loadJourneys to
 * JourneyListCallback. The helper classes are given this fragment and work on its package-private
 * fields: the views, adapter, entities, page and api.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseFragment;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class JourneyFragment extends BaseFragment {

    @Bind(R.id.prt_layout)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    DefaultAdapter<JoyEntity> adapter;
    List<JoyEntity> entities;

    /**
     * Sent as the page number with getStrokeList.
     */
    int page = 1;
    ApiService api;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_journey;
    }

    @Override
    public void initData() {
        api = ApiClient.getService();
    }

    @Override
    public void initViews() {
        setupViews();
    }

    public void loadJourneys() {
        // The request is asynchronous; its reply goes to JourneyListCallback, which holds this
        // fragment.
        api.getStrokeList(UserPrefs.getToken(), page).enqueue(new JourneyListCallback(this));
    }

    private void setupViews() {
        mPtrFrame.setPtrHandler(new JourneyRefreshHandler(this));

        // The loading view is shown before autoRefresh starts the first refresh; the adapter is
        // assigned right after, in the same setup pass.
        mProgressLayout.showLoading();
        mPtrFrame.autoRefresh();

        adapter = new JourneyAdapter(this, context, R.layout.adapter_sidebar_journey);
        mListView.setAdapter(adapter);
        mListView.setOnLoadMoreListener(new JourneyLoadMoreListener(this));
    }

    /**
     * Attaches a new LikeClickListener bound to this fragment; the caller decides which view gets
     * it.
     */
    void bindClickListener(View view) {
        view.setOnClickListener(new LikeClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must match the name in onPause so the analytics calls pair up.
        MobclickAgent.onPageStart("总活动行程_行程列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("总活动行程_行程列表");
    }
}
