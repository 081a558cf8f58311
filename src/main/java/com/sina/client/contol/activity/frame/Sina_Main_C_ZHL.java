/*
 * Hosts a tabbed pager of three child fragments that Sina_Subscribe.getFagment() builds from their
 * titles. The tab strip and the pager are linked both ways: the tab view is given the pager, and
 * onPageSelected() moves the selected tab. Unlike its sibling screens, this fragment rebuilds its
 * view on every onCreateView(). The fragment list is a field, though, and is filled only while it
 * is empty. newsResult(), onRefresh() and onLoadMore() do nothing.
 */
package com.sina.client.contol.activity.frame;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.com.galvevio.ent.R;

import com.sina.client.Sina_Application;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.elrivex.mini.slidingmenu.Wf_ScrollableTabView;
import org.elrivex.mini.slidingmenu.Wf_TabAdapter;
import org.elrivex.mini.slidingmenu.Wf_ViewPager;

public class Sina_Main_C_ZHL extends Sina_BaseFragment implements ViewPager.OnPageChangeListener{

    private Wf_ScrollableTabView mScrollableTabView;
    Wf_ViewPager mTopImgPager = null;
    /**
     * Survives view rebuilds because it is a field, and its three pages are added only once.
     */
    ArrayList<Sina_BaseFragment> mTopImgList = new ArrayList<>(5);
    SlideImageAdapter mTopImgPagerAdapter = null;
    private ScrollingTabsAdapter mScrollingTabsAdapter;
    SlideImageAdapter mViewPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sina_main_page_mulpage,
                null);
        view.findViewById(R.id.btn_nav_top_showlist).setOnClickListener(this);
        view.findViewById(R.id.btn_nav_top_showuser).setOnClickListener(this);

        setNavTitle(view, "最韩流");

        mTopImgPager = (Wf_ViewPager) view
                .findViewById(R.id.sina_main_mulpage_viewparger);

        // A new adapter is built with each new view. Using the child fragment manager makes the
        // pages child fragments of this fragment.
        mTopImgPagerAdapter = new SlideImageAdapter(getChildFragmentManager());

        // Without this guard, each view rebuild would add three more pages.
        if (mTopImgList.isEmpty()) {
            mTopImgList.add(Sina_Subscribe.getFagment("韩流情报"));
            mTopImgList.add(Sina_Subscribe.getFagment("每周一星"));
            mTopImgList.add(Sina_Subscribe.getFagment("大咖面对面"));
        }

        // Both fields now point to the same adapter.
        mViewPagerAdapter = mTopImgPagerAdapter;

        mTopImgPager.setControl(getControl());
        mTopImgPager.setAdapter(mViewPagerAdapter);
        mTopImgPager.setOnPageChangeListener(this);
        
        getControl().updataHierarchy(mTopImgPager, 2);

        mScrollableTabView = (Wf_ScrollableTabView) view
                .findViewById(R.id.sina_main_mulpage_scrollable);
        mScrollingTabsAdapter = new ScrollingTabsAdapter(getActivity());
        mScrollableTabView.setAdapter(mScrollingTabsAdapter);
        // Gives the tab strip the pager, the other half of the link made by onPageSelected().
        mScrollableTabView.setViewPage(mTopImgPager);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    


    @Override
    void newsResult(Sina_Bean bean) {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Serves the stored fragment instances by position, so the page count always equals the size
     * of mTopImgList.
     */
    private class SlideImageAdapter extends FragmentPagerAdapter {

        public SlideImageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mTopImgList.get(position);
        }

        @Override
        public int getCount() {
            return mTopImgList.size();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Keeps the highlighted tab in step when the user swipes between pages.
     */
    @Override
    public void onPageSelected(int position) {
        if (mScrollableTabView != null) {
            mScrollableTabView.selectTab(position);
        }
    }
    
    /**
     * Builds each tab button on request from the titles in R.array.tab_zhl_titles, which are read
     * again for every tab.
     */
    public class ScrollingTabsAdapter implements Wf_TabAdapter {

        private final Activity activity;

        public ScrollingTabsAdapter(Activity act) {
            this.activity = act;
        }
        
        @Override
		public View getView(int position) {
            Button tab = (Button) activity.getLayoutInflater().inflate(R.layout.tabs, null);
            String[] mTitles = activity.getResources().getStringArray(R.array.tab_zhl_titles);
            // Each tab is one third of the screen width, so three tabs fill a row: a width of 1080
            // gives 360 per tab.
            ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(Sina_Application.getScreen_Width()/3, ViewGroup.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(mParams);
            
            // The array is sized by the number of distinct titles. With distinct titles, tabs_new
            // ends up holding the same titles as mTitles, in the same order.
            Set<String> tab_sets = new HashSet<String>(Arrays.asList(mTitles));
            String tabs_new[] = new String[tab_sets.size()];
            int cnt = 0;
            for(int i = 0; i<mTitles.length ; i ++){
            	if(tab_sets.contains(mTitles[i])){
            		tabs_new[cnt] = mTitles[i];
            		cnt++;
            	}
            }
            
            // A position past the last title keeps the button's inflated text. Titles are shown in
            // upper case, so "kpop" becomes "KPOP".
            if(position<tabs_new.length){
            	tab.setText(tabs_new[position].toUpperCase());
            }
            
            return tab;
        }
    }
}
