/*
 * Screen listing stars page by page, with a search button in the title bar, a link to the
 * followed-stars screen, and a guide that can take the back press. Requests are sent from onStart,
 * not loadData. loadStarList sends the stored token and the current pageIndex and passes the reply
 * to StarListCallback.
 */
package cn.com.galvevio.ent.activity.star;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.StarListAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.guide.IndicatorGuide;
import cn.com.galvevio.ent.guide.StarListGuide;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

/**
 * 明星列表Activity
 */
public class StarListActivity extends BaseActivity {

    private ApiService apiService;

    /**
     * Page sent by loadStarList. This class only sets it back to 1, so moving to later pages is up
     * to the helpers holding this activity.
     */
    int pageIndex = 1;

    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    StarListAdapter adapter;

    /**
     * A StarListGuide, consulted on every back press.
     */
    IndicatorGuide backPressHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_list;
    }

    @Override
    protected void initData() {
        apiService = ApiClient.getService();

        backPressHandler = new StarListGuide();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleCenter("明星列表");
        setTitleBack();
        setRightImage(R.drawable.ic_search, new StarListSearchClickListener(this));

        initEmpty();
    }

    /**
     * Loading here rather than in loadData re-requests the list each time the screen becomes
     * visible, for example on return from the follow list, starting again from the first page.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pageIndex = 1;
        showLoadingProgress();
        loadStarList();
    }

    private void initEmpty() {
        // The loading view is shown once here at setup; onStart adds its own progress display
        // before each fetch.
        mProgressLayout.showLoading();
        adapter = new StarListAdapter(context, this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new StarListItemClickListener(this));
        mListView.setOnLoadMoreListener(new StarListLoadMoreListener(this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * Package-visible and final so the load-more listener can call it for whatever pageIndex is
     * set.
     */
    final void loadStarList() {
        apiService.getStarList(UserPrefs.getToken(), pageIndex).enqueue(new StarListCallback(this));
    }

    @Override
    public void onBackPressed() {
        // A true result from the guide consumes the press, so the screen stays open. Otherwise the
        // normal back handling runs.
        if (!backPressHandler.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Bound by ButterKnife to the follow text view. The clicked view is ignored and the
     * followed-stars screen always opens.
     */
    @OnClick(R.id.star_attention_tv)
    void onClick(View view) {
        FollowStarActivity.start(context);
    }

    @Override
    protected String getPageName() {
        return "明星列表";
    }
}
