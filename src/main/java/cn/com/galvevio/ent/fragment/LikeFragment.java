/*
 * Lists what the user has liked in one of four categories, chosen by the int type given to
 * newInstance and matched by likeTypes: "news", "joy", "stroke", "topic". The type selects the
 * analytics title, the row layout, the endpoint and callback in loadLikes, and the type sent when
 * removing an item. Pull-to-refresh and load-more lead to loadLikes, whose callbacks call
 * finishLoading and fill the MixedListAdapter according to page. Removals arrive as MsgEvents over
 * EventBus while the fragment is started, and a matching event sends an unlike request.
 */
package cn.com.galvevio.ent.fragment;

import android.os.Bundle;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.activity.LikeActivity;
import cn.com.galvevio.ent.adapter.MixedListAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.BaseFragment;
import cn.com.galvevio.ent.model.entity.MsgEvent;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.utils.LogUtils;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LikeFragment extends BaseFragment {

    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.prt_layout)
    PtrClassicFrameLayout mPrtLayout;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * Holds 0 to 3. It indexes likeTypes, keys the switches in initData, loadLikes and
     * getItemLayoutId, and is compared with MsgEvent.type.
     */
    int type;

    private String userId;
    private ApiService api;

    MixedListAdapter adapter;

    /**
     * Sent with each like request. The callbacks replace the adapter's rows when it is 1 and
     * append them otherwise.
     */
    int page = 1;

    private String title;

    /**
     * Indexed by type, so the order must match the type numbers: type 2 sends "stroke".
     */
    private String[] likeTypes = {"news", "joy", "stroke", "topic"};
    private boolean editMode;

    public static LikeFragment newInstance(int type) {
        LikeFragment fragment = new LikeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("like_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like;
    }

    @Override
    public void initData() {
        // getInt returns 0 when the key is missing, which gives the type-0 setup.
        type = getArguments().getInt("like_type");

        // A type outside 0 to 3 leaves title null, and that null is what reaches the analytics
        // calls.
        switch (type) {
            case 0:
                title = "我的喜欢_文章列表";
                break;
            case 1:
                title = "我的喜欢_活动列表";
                break;
            case 2:
                title = "我的喜欢_行程列表";
                break;
            case 3:
                title = "我的喜欢_话题列表";
                break;
        }
        api = ApiClient.getService();
        // The token is what every like endpoint receives as the user id.
        userId = UserPrefs.getToken();
        LogUtils.logInfo("LikeFragment:" + type);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so MsgEvents arrive only while the
        // fragment is started. The two calls must stay paired, because EventBus throws when the
        // same subscriber registers twice.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(title);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
    }

    @Override
    public void initViews() {
        // The loading view is set before setupViews starts the automatic refresh.
        mProgressLayout.showLoading();
        setupViews();
    }

    private void setupViews() {
        mPrtLayout.setPtrHandler(new LikeRefreshHandler(this));
        mPrtLayout.setLastUpdateTimeRelateObject(this);
        // The adapter is created right after, in the same call.
        mPrtLayout.autoRefresh();

        // Both the row layout from getItemLayoutId and the type are handed to MixedListAdapter.
        adapter = new MixedListAdapter(context, getItemLayoutId(), type);
        mListView.setAdapter(adapter);

        mListView.setOnLoadMoreListener(new LikeLoadMoreListener(this));
        mListView.setOnItemClickListener(new LikeItemClickListener(this));
    }

    final void loadLikes() {
        // Each type calls its own endpoint with the matching callback; a type outside 0 to 3 sends
        // no request.
        switch (type) {
            case 0:
                api.getLikedNews(userId, page).enqueue(new LikeNewsCallback(this));
                break;
            case 1:
                api.getLikedEvents(userId, page).enqueue(new LikeEventCallback(this));
                break;
            case 2:
                api.getLikedStrokes(userId, page).enqueue(new LikeJourneyCallback(this));
                break;
            case 3:
                api.getLikedTopics(userId, page).enqueue(new LikeTopicCallback(this));
                break;
        }

    }

    /**
     * The page callbacks call this before filling the adapter. It stops the load-more and refresh
     * indicators and shows content, which an empty first page then replaces with the empty view.
     */
    final void finishLoading() {
        mListView.onLoadMoreComplete();
        mPrtLayout.refreshComplete();
        mProgressLayout.showContent();
    }

    /**
     * Stores the flag and passes it on to the adapter through setShowDelete.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        adapter.setShowDelete(editMode);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * True when the adapter holds at least one row.
     */
    public boolean hasData() {
        return !ListUtils.isEmpty(adapter.getItems());
    }

    private int getItemLayoutId() {
        // Type 0, and any type not matched below, falls back to the article layout.
        int id = R.layout.adapter_like_article;
        switch (type) {
            case 1:
                id = R.layout.adapter_like_event;
                break;
            case 2:
                id = R.layout.adapter_like_journey;
                break;
            case 3:
                id = R.layout.adapter_like_topic;
                break;
        }
        return id;
    }

    /**
     * The request that led here showed a loading progress, so hideProgress runs first. Once the
     * last row is gone, the empty view is posted to handler and edit mode is switched off. The
     * host activity is then cast to LikeActivity, so any other host would throw, and if one is
     * attached it refreshes its edit button for this type.
     */
    final void removeItem(int pos) {
        hideProgress();
        adapter.removeAt(pos, true);
        if (ListUtils.isEmpty(adapter.getItems())) {
            handler.post(new LikeEmptyRunnable(this));
            setEditMode(false);
            LikeActivity activity = (LikeActivity) getActivity();
            if (activity != null) {
                activity.refreshEditButton(type);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(MsgEvent event) {
        if (event == null) {
            return;
        }

        if (event.type == type) {
            showLoadingProgress();
            if (type == 0) {
                api.unlikeUser(RequestParams.buildUrlTypeParams(event.mid, likeTypes[type])).enqueue(new LikeCancelCallback(this, true, event));
            } else {
                api.unlikeUser(RequestParams.buildIdTypeParams(event.mid, likeTypes[type])).enqueue(new RemoveItemCallback(this, true, event));
            }
        }
    }
}
