/*
 * Shows a paged, pull-to-refresh list of events (JoyEntity) for the current user token and lets
 * the user like or unlike them. setupViews shows a loading state, starts an automatic refresh,
 * then wires the adapter and the load-more and item-click listeners. Requests go out through
 * loadEvents, and EventListCallback writes the result back into entities, the adapter and the
 * progress layout. The page field decides whether a response replaces the list or adds to it.
 */
package cn.com.galvevio.ent.fragment;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.BaseFragment;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class EventFragment extends BaseFragment {

    @Bind(R.id.prt_layout)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * The callbacks read this field directly: EventListCallback fills it and the like callbacks
     * call notifyDataSetChanged on it, so it must be assigned before any response is handled.
     */
    DefaultAdapter<JoyEntity> adapter;
    List<JoyEntity> entities;

    /**
     * Sent as the page number with getJoyList. When it is 1, EventListCallback replaces the
     * adapter's items; any other value appends them.
     */
    int page = 1;
    private ApiService api;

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

    public void loadEvents() {
        // The request is asynchronous. EventListCallback reads page again only when the response
        // arrives, so changing page mid-request changes how that response is merged.
        api.getJoyList(UserPrefs.getToken(), page).enqueue(new EventListCallback(this));
    }

    private void setupViews() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);

        mPtrFrame.setPtrHandler(new EventRefreshHandler(this));

        // The loading view is shown before autoRefresh starts the first refresh through the
        // handler. The adapter is assigned right after, in the same setup pass.
        mProgressLayout.showLoading();
        mPtrFrame.autoRefresh();

        adapter = new EventAdapter(this, context, R.layout.adapter_sidebar_event);
        mListView.setAdapter(adapter);
        mListView.setOnLoadMoreListener(new LoadMoreListener(this));
        mListView.setOnItemClickListener(new EventItemClickListener(this));
    }

    /**
     * Picks the request from the entity's current like state: a liked entity sends unlikeUser,
     * otherwise likeUser, both with the entity id and type "joy". The entity and its count change
     * only in the success callbacks.
     */
    void toggleLike(JoyEntity entity) {
        if (entity.isLike()) {
            api.unlikeUser(RequestParams.buildIdTypeParams(entity.id, "joy")).enqueue(new EventUnlikeCallback(this, true, entity));
        } else {
            api.likeUser(RequestParams.buildIdTypeParams(entity.id, "joy")).enqueue(new EventLikeCallback(this, true, entity));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name must match the one in onPause so the analytics start and end calls pair
        // up.
        MobclickAgent.onPageStart("总活动行程_活动列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("总活动行程_活动列表");
    }
}
