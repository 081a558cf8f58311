/*
 * Search screen with three states: hot-word tags with recent history, a suggestion list, and a
 * result list whose header holds star, activity and topic sections above paged news. loadData
 * fetches hot words. Typed text is debounced and filtered before a handler holding this activity
 * acts on it. performSearch clears the results, resets page to 1, can record the keyword, and
 * enqueues a search; showResultData and showHotWordResult then draw a response onto the views.
 * History lives in Realm, capped at ten rows by refreshHistory, and the Realm opened in initData
 * is closed in onDestroy.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.SearchNewsAdapter;
import cn.com.galvevio.ent.adapter.SearchStarAdapter;
import cn.com.galvevio.ent.adapter.TagSearchAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseBackActivity;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.model.HotWord;
import cn.com.galvevio.ent.model.SearchHotWordResult;
import cn.com.galvevio.ent.model.SearchNewsList;
import cn.com.galvevio.ent.model.SearchResult;
import cn.com.galvevio.ent.model.entity.SearchEntity;
import cn.com.galvevio.ent.model.entity.SearchHistoryEntity;
import cn.com.galvevio.ent.model.entity.SearchNewsEntity;
import cn.com.galvevio.ent.model.entity.SearchSection;
import cn.com.galvevio.ent.util.EntUtils;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.utils.SpannableUtils;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.FlowTagLayout;
import cn.com.galvevio.ent.view.NoScrolListView;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import com.jakewharton.rxbinding.widget.RxTextView;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends BaseBackActivity {

    @Bind(R.id.search_et)
    EditText mSearchEt;
    @Bind(R.id.clear_iv)
    ImageView mClearIv;
    @Bind(R.id.search_close_tv)
    TextView mSearchCloseTv;
    @Bind(R.id.tag_group)
    FlowTagLayout mTagGroup;
    @Bind(R.id.history_lv)
    ListView mHistoryLv;
    @Bind(R.id.result_lv)
    ListViewFinal mResultLv;
    @Bind(R.id.relate_lv)
    ListView mSuguestLv;
    @Bind(R.id.hot_history_ll)
    LinearLayout mHotHistoryLl;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * refreshHistory keeps this many of the newest rows and deletes the rest.
     */
    public static final int MAX_HISTORY_COUNT = 10;
    /**
     * Backing list for historyAdapter, rebuilt by refreshHistory from managed Realm objects, so it
     * is only valid while realm is open.
     */
    List<SearchHistoryEntity> historyEntities = new ArrayList<>();
    /**
     * Current query used by search, performSearch and loadMore, and passed to the highlighting in
     * bindSearchResult; the clear button resets it to an empty string.
     */
    String keyword;
    TagSearchAdapter<HotWord.DataBean> tagAdapter;
    DefaultAdapter<String> relateAdapter;
    DefaultAdapter<SearchHistoryEntity> historyAdapter;
    /**
     * Header views found once in createHeader and filled by bindSearchResult; they are null until
     * initResultList runs.
     */
    private View newsTitleLayout;
    private View topicLayout;
    private View starLayout;
    private View activeLayout;
    private TextView titleTv;

    private TextView startimeTv;
    private TextView joyLocationTv;
    private TextView topicNameTv;
    private TextView topicTimeTv;
    private TextView publishTimeTv;

    private SearchNewsAdapter resultAdapter;

    ApiService searchService;
    io.realm.Realm realm;
    /**
     * One-based page for the search calls; search and performSearch reset it to 1, and both show
     * methods replace the list on page 1 and append on later pages.
     */
    int page = 1;
    private TextView activeNameTv;
    private NoScrolListView starListView;
    private View strokeLayout;
    private View activeMoreLayout;
    private TextView tagsTv;
    private TextView locationTv;
    private View joyLayout;

    // Accessors for the private result and search methods
    static void callShowHotWordResult(SearchActivity activity, SearchHotWordResult result) {
        activity.showHotWordResult(result);
    }

    static void callPerformSearch(SearchActivity activity, boolean shouldRecord) {
        activity.performSearch(shouldRecord);
    }

    public static void start(Context from) {
        from.startActivity(new Intent(from, SearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        searchService = ApiClient.getService();
        realm = io.realm.Realm.getDefaultInstance();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTagsAndHistory();
        setupSearchInput();
        initSuggestList();
        initResultList();
    }

    private void initResultList() {
        resultAdapter = new SearchNewsAdapter(mContext);
        // The header is added before setAdapter, which older ListView versions require.
        mResultLv.addHeaderView(createHeader());
        mResultLv.setAdapter(resultAdapter);
        mResultLv.setOnLoadMoreListener(new SearchLoadMoreListener(this));
        mResultLv.setOnItemClickListener(new SearchNewsClickListener(this));
    }

    private View createHeader() {
        // Inflated with a null parent, so the root layout params in the XML are not applied to the
        // header.
        View header = mInflater.inflate(R.layout.header_search_result, null);
        starListView = (NoScrolListView) header.findViewById(R.id.star_lv);
        activeNameTv = (TextView) header.findViewById(R.id.active_name_tv);
        titleTv = (TextView) header.findViewById(R.id.title_tv);
        startimeTv = (TextView) header.findViewById(R.id.startime_tv);
        joyLocationTv = (TextView) header.findViewById(R.id.joy_location_tv);
        publishTimeTv = (TextView) header.findViewById(R.id.publish_time_tv);
        tagsTv = (TextView) header.findViewById(R.id.tags_tv);
        locationTv = (TextView) header.findViewById(R.id.location_tv);
        topicNameTv = (TextView) header.findViewById(R.id.topic_name_tv);
        topicTimeTv = (TextView) header.findViewById(R.id.topic_time_tv);
        strokeLayout = header.findViewById(R.id.stroke_layout);
        joyLayout = header.findViewById(R.id.joy_layout);
        topicLayout = header.findViewById(R.id.topic_layout);
        starLayout = header.findViewById(R.id.star_layout);
        activeLayout = header.findViewById(R.id.active_layout);
        newsTitleLayout = header.findViewById(R.id.news_title_layout);
        // The star and topic "more" rows get their listeners once here; the activity "more" row
        // gets a new one for each result in bindSearchResult, because it depends on that result's
        // first entry.
        header.findViewById(R.id.star_more_layout).setOnClickListener(new SearchStarClickListener(this));
        activeMoreLayout = header.findViewById(R.id.active_more_layout);
        header.findViewById(R.id.topic_more_layout).setOnClickListener(new TopicListClickListener(this));
        return header;
    }

    private void bindSearchResult(SearchResult dataBean) {
        // Header sections are rebuilt only for the first page; later pages change nothing here,
        // and only their news is appended.
        if (page == 1) {
            SearchResult.DataBean data = dataBean.data;
            // starEntities keeps the section's full list while the inline list shows only
            // getSubData; a new adapter is built per search so it carries the current keyword.
            if (data.star != null) {
                starLayout.setVisibility(View.VISIBLE);
                starEntities = data.star.data;
                List<SearchEntity> list = data.star.getSubData();
                SearchStarAdapter adapter = new SearchStarAdapter(mContext, keyword, list);
                starListView.setAdapter(adapter);
                starListView.setOnItemClickListener(new SearchItemClickListener(this));
            } else {
                starLayout.setVisibility(View.GONE);
            }
            SearchSection active = data.active;
            if (active != null && !ListUtils.isEmpty(active.data)) {
                activeLayout.setVisibility(View.VISIBLE);
                String type = active.type;
                // Only the first entry is shown. Its fields fill both the joy and the stroke rows,
                // and the type then picks which row is visible.
                SearchEntity entity = active.data.get(0);

                titleTv.setText(SpannableUtils.highlightKeyword(keyword, entity.title));
                startimeTv.setText(entity.startime);
                joyLocationTv.setText(entity.addr);
                publishTimeTv.setText(entity.pubtime);
                activeMoreLayout.setOnClickListener(new StarTagClickListener(this, entity));

                // "active" shows the joy row and "journey" shows the stroke row with a click
                // through to the entry; any other type leaves the row visibility and click
                // listener from the previous search unchanged.
                if (TextUtils.equals(type, "active")) {
                    activeNameTv.setText("行程展示");
                    joyLayout.setVisibility(View.VISIBLE);
                    strokeLayout.setVisibility(View.GONE);
                    activeLayout.setOnClickListener(new EmptyClickListener(this));
                } else if (TextUtils.equals(type, "journey")) {
                    activeNameTv.setText("活动行程");
                    joyLayout.setVisibility(View.GONE);
                    strokeLayout.setVisibility(View.VISIBLE);
                    activeLayout.setOnClickListener(new EventClickListener(this, entity));
                }
            } else {
                activeLayout.setVisibility(View.GONE);
            }
            SearchSection topic = data.topic;
            // Same rule as the activity section: the topic is shown only when it has at least one
            // entry, and only the first is displayed.
            if (topic != null && !ListUtils.isEmpty(topic.data)) {
                SearchEntity entity = topic.data.get(0);
                topicLayout.setVisibility(View.VISIBLE);
                topicNameTv.setText(SpannableUtils.highlightKeyword(keyword, entity.title));
                topicTimeTv.setText(entity.pubtime);
                topicLayout.setOnClickListener(new SearchTopicClickListener(this, entity));
            } else {
                topicLayout.setVisibility(View.GONE);
            }
        }

    }


    private void initSuggestList() {
        relateAdapter = new SearchKeywordAdapter(this, mContext, R.layout.adapter_search_relate);
        mSuguestLv.setAdapter(relateAdapter);
        mSuguestLv.setOnItemClickListener(new SearchSuggestClickListener(this));
    }

    ArrayList<SearchEntity> starEntities;

    /**
     * Draws a full search response: header sections through bindSearchResult, then news into
     * resultAdapter. A null response shows the empty state on any page; a null data block shows it
     * only on page 1.
     */
    final void showResultData(SearchResult result) {
        mProgressLayout.showContent();
        if (result != null) {
            SearchResult.DataBean data = result.data;
            if (data != null) {
                bindSearchResult(result);
                SearchNewsList news = data.news;
                if (news != null && !ListUtils.isEmpty(news.data)) {
                    List<SearchNewsEntity> resultList = news.data;
                    newsTitleLayout.setVisibility(View.VISIBLE);
                    mResultLv.setHasLoadMore(resultList);
                    if (page == 1) {
                        resultAdapter.replaceAll(resultList);
                    } else {
                        resultAdapter.addAll(resultList);
                    }
                } else {
                    newsTitleLayout.setVisibility(View.GONE);
                    mResultLv.setHasLoadMore(false);
                    if (page == 1) {
                        // With no news on page 1, the empty state appears only when star, active
                        // and topic are all null; a section object with an empty list still counts
                        // as present.
                        if (data.star == null && data.active == null && data.topic == null) {
                            mProgressLayout.showNone();
                        }
                    }
                }
                // Whenever data is present, the result list replaces the suggestion list and the
                // hot/history block, even if the list ends up empty.
                mSuguestLv.setVisibility(View.GONE);
                mHotHistoryLl.setVisibility(View.GONE);
                mResultLv.setVisibility(View.VISIBLE);
            } else {
                mResultLv.setHasLoadMore(false);
                if (page == 1) {
                    mProgressLayout.showNone();
                }
            }
        } else {
            mProgressLayout.showNone();
        }
    }

    /**
     * Same flow as showResultData, for the hot-word search response, which carries only a news
     * list and no header sections.
     */
    private void showHotWordResult(SearchHotWordResult result) {
        mProgressLayout.showContent();
        if (result != null) {
            List<SearchNewsEntity> data = result.data;
            if (data != null) {
                if (!ListUtils.isEmpty(data)) {
                    newsTitleLayout.setVisibility(View.VISIBLE);
                    mResultLv.setHasLoadMore(data);
                    if (page == 1) {
                        resultAdapter.replaceAll(data);
                    } else {
                        resultAdapter.addAll(data);
                    }
                } else {
                    newsTitleLayout.setVisibility(View.GONE);
                    mResultLv.setHasLoadMore(false);
                    if (page == 1) {
                        mProgressLayout.showNone();
                    }
                }
                mSuguestLv.setVisibility(View.GONE);
                mHotHistoryLl.setVisibility(View.GONE);
                mResultLv.setVisibility(View.VISIBLE);
            } else {
                mResultLv.setHasLoadMore(false);
                if (page == 1) {
                    mProgressLayout.showNone();
                }
            }
        } else {
            mProgressLayout.showNone();
        }
    }

    private void setupSearchInput() {
        // Text changes pass on only after 300 ms without typing; the main-thread subscribeOn is
        // the one nearest the source, so it decides where RxTextView subscribes to the EditText.
        RxTextView.textChanges(mSearchEt)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new SearchKeywordFilter(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SearchTextChangeAction(this));
        mSearchEt.setOnKeyListener(new SearchKeyListener(this));
    }

    /**
     * Entry point for searches whose keyword should also be added to history.
     */
    final void searchAndRecord() {
        performSearch(true);
    }

    /**
     * Hot-word search: the same reset as performSearch, but it calls searchHotWords and never
     * records history.
     */
    final void search() {
        EntUtils.hideInputMethod(mContext, mSearchEt);
        showLoadingProgress();
        page = 1;
        resultAdapter.setKeyword(keyword);
        resultAdapter.clear();
        searchService.searchHotWords(UserPrefs.getToken(), keyword, page).enqueue(new SearchHotWordCallback(this));
    }

    /**
     * Resets page to 1 and empties resultAdapter before the request, so the response takes the
     * replace path instead of appending to old results.
     */
    private void performSearch(boolean shouldRecord) {
        EntUtils.hideInputMethod(mContext, mSearchEt);
        showLoadingProgress();
        page = 1;
        resultAdapter.setKeyword(keyword);
        resultAdapter.clear();
        if (shouldRecord) {
            saveHistory(keyword);
        }
        searchService.search(UserPrefs.getToken(), keyword, page).enqueue(new SearchResultCallback(this));
    }

    private void saveHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Null or empty keywords never get here; copyToRealmOrUpdate updates the row with the same
        // primary key instead of adding a duplicate, and refreshHistory then applies the cap of
        // ten.
        realm.beginTransaction();
        SearchHistoryEntity historyEntity = new SearchHistoryEntity();
        historyEntity.realmSet$keyWord(keyword);
        historyEntity.realmSet$time(System.currentTimeMillis());
        realm.copyToRealmOrUpdate(historyEntity);
        realm.commitTransaction();
        refreshHistory();
    }

    /**
     * Neither resets the page nor clears the adapter; it relies on page already holding the page
     * to fetch.
     */
    final void loadMore() {
        searchService.search(UserPrefs.getToken(), keyword, page).
                enqueue(new SearchMoreResultCallback(this, false, false));
    }

    @Override
    protected void initListeners() {

    }

    private void initTagsAndHistory() {
        tagAdapter = new TagSearchAdapter<>(mContext);
        mTagGroup.setAdapter(tagAdapter);
        mTagGroup.setOnTagClickListener(new HotWordTagClickListener(this));

        historyAdapter = new SearchHistoryAdapter(this, mContext, R.layout.adapter_search_history);
        mHistoryLv.setAdapter(historyAdapter);
        mHistoryLv.addFooterView(createHistoryFooter());
        mHistoryLv.setOnItemClickListener(new SearchHistoryClickListener(this));
    }

    @Override
    protected void loadData() {
        // On opening, only hot words are requested; no search runs until the user enters or picks
        // a keyword.
        mProgressLayout.showLoading();
        searchService.getHotWords(UserPrefs.getToken()).enqueue(new HotWordCallback(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilt on every onStart, so history changes made while the screen was stopped show up
        // on return.
        refreshHistory();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the results or suggestions and returns to the hot/history block; only
        // a back press while that block is shown closes the screen.
        if (mHotHistoryLl.isShown()) {
            finish();
        } else {
            mResultLv.setVisibility(View.GONE);
            mHotHistoryLl.setVisibility(View.VISIBLE);
            // Restores the content state if a search left the progress layout in any other state,
            // such as loading.
            if (mProgressLayout.getCurrentState() != ProgressLayout.LAYOUT_TYPE.CONTENT) {
                mProgressLayout.showContent();
            }
        }
    }

    private void refreshHistory() {
        historyEntities.clear();
        // Sorted newest first, so indexes 0 to 9 are listed and any older row is deleted in its
        // own transaction; for example, with 12 rows, rows 10 and 11 are removed.
        io.realm.RealmResults realmResults = realm.where(SearchHistoryEntity.class).findAll().sort
                ("time", Sort.DESCENDING);
        for (int i = 0; i < realmResults.size(); i++) {
            SearchHistoryEntity historyEntity = (SearchHistoryEntity) realmResults.get(i);
            if (i < MAX_HISTORY_COUNT) {
                historyEntities.add(historyEntity);
            } else {
                realm.beginTransaction();
                historyEntity.deleteFromRealm();
                realm.commitTransaction();
            }
        }
        // An empty history hides the list together with its clear footer.
        if (ListUtils.isEmpty(historyEntities)) {
            mHistoryLv.setVisibility(View.GONE);
        } else {
            mHistoryLv.setVisibility(View.VISIBLE);
            historyAdapter.replaceAll(historyEntities);
        }
    }

    private View createHistoryFooter() {
        View footerView = mInflater.inflate(R.layout.layout_search_clear, null);
        footerView.setOnClickListener(new ClearHistoryClickListener(this));
        return footerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in initData; history entities read from it cannot be used
        // afterwards.
        realm.close();
    }

    @OnClick({R.id.clear_iv, R.id.search_close_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_close_tv:
                finish();
                break;
            case R.id.clear_iv:
                // Setting the text also feeds the text-change stream, which still goes through the
                // debounce and the filter.
                mSearchEt.setText("");
                keyword = "";
                break;
        }
    }

    @OnTouch(R.id.main_layout)
    boolean onTouch() {
        EntUtils.hideInputMethod(mContext, mSearchEt);
        // Returns false so the touch is not consumed once the keyboard is hidden.
        return false;
    }

    /**
     * 解决edtiText焦点和点击冲突
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each press, a tap outside the focused EditText hides the keyboard before the event is
        // dispatched as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // An exception thrown during normal dispatch is printed, and the event is reported as not
        // handled instead of crashing the screen.
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Compares the event's x and y with the field's bounds in window coordinates, using
            // strict comparisons, so a tap exactly on an edge counts as outside. For a field at
            // left 40, top 200, sized 600 by 100, a tap at (700, 250) hides the keyboard and one
            // at (300, 250) does not. No focus, or focus on any other view type, keeps the
            // keyboard.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected String getPageName() {
        return "搜索";
    }

}
