/*
 * Two-tab screen that pairs a SlidingTabLayout with a ViewPager holding an EventFragment and a
 * JourneyFragment. The fragments are created in initData, and initViews then attaches them and
 * opens the tab requested by the "initTab" extra. The title's left button closes the activity.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.fragment.EventFragment;
import cn.com.galvevio.ent.fragment.JourneyFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class EventJourneyActivity extends BaseActivity {
    @Bind(R.id.title_left_bt)
    ImageButton mTitleLeftBt;
    /**
     * Titles follow the order in which fragments are added in initData: index 0 is the event tab,
     * index 1 the journey tab.
     */
    private final String[] tabTitles = {
            "活动", "行程"
    };
    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_journey;
    }

    @Override
    protected void initData() {
        fragments.add(new EventFragment());
        fragments.add(new JourneyFragment());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initEmpty();
    }

    /**
     * The requested tab is clamped to 0..1. For example, initTab 5 opens tab 1, -2 opens tab 0,
     * and a missing extra opens tab 0.
     */
    private void initEmpty() {
        final Intent intent = getIntent();
        if (intent != null) {
            currentTab = intent.getIntExtra("initTab", 0);
            if(currentTab>1)currentTab=1;
            if(currentTab<0)currentTab=0;
        }

        // Relies on initData having filled fragments before initViews runs, since the tab layout
        // receives the list here.
        mTabLayout.setViewPager(mViewPager, tabTitles, this, fragments);

        // Selected only after the pager is wired to the tab layout, so the tab indicator follows
        // the chosen page.
        mViewPager.setCurrentItem(currentTab);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.title_left_bt)
    void onClick(View view) {
        finish();
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
