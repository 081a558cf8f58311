/*
 * Screen listing one star's activity schedule. The star's name comes from the star_name extra that
 * start sets. initViews attaches a JoyAdapter and an item-click handler. loadData shows the
 * loading view and requests the schedule, passing the reply to StarJourneyCallback.
 */
package cn.com.galvevio.ent.activity.star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.JoyAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import java.util.List;

public class StarJourneyListActivity extends BaseActivity {

    private String starName;
    @Bind(R.id.listView)
    ListViewFinal mListView;
    JoyAdapter adapter;
    /**
     * Holds the loaded schedule entries for the helpers in this package; nothing in this class
     * assigns it.
     */
    List<JoyEntity> journeyList;
    private ApiService apiService;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_journey;
    }

    @Override
    protected void initData() {
        apiService = ApiClient.getService();
        // The star's name, not an id, is the lookup key sent to getStarActive along with the
        // user token.
        starName = getIntent().getStringExtra("star_name");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("活动日程");
        // The adapter is created here, after initData, so the click listener and callback find it
        // already attached.
        adapter = new JoyAdapter(context);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new StarJourneyItemClickListener(this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        // The loading view is shown before each request, so every loadData call puts it back until
        // something replaces it.
        mProgressLayout.showLoading();
        apiService.getStarActive(UserPrefs.getToken(), starName).enqueue(new StarJourneyCallback(this));
    }

    /**
     * Starting this screen any other way without the star_name extra leaves starName null, and
     * that null is sent to getStarActive.
     */
    public static void start(Context context, String starName) {
        Intent intent = new Intent(context, StarJourneyListActivity.class);
        intent.putExtra("star_name", starName);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "明星主页_活动行程";
    }

}
