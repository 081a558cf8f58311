/*
 * Hosts six child fragments in a swipeable pager, with a scrolling tab strip above it. Selecting a
 * page selects the matching tab. Each onCreateView call inflates a new view, clears the fragment
 * list and refills it with new child instances. This fragment loads no data itself, so its result,
 * refresh and load-more callbacks do nothing.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.elrivex.mini.slidingmenu.Wf_ScrollableTabView;
import org.elrivex.mini.slidingmenu.Wf_TabAdapter;
import org.elrivex.mini.slidingmenu.Wf_ViewPager;

public class Sina_Main_C_GDZX extends Sina_BaseFragment implements
		ViewPager.OnPageChangeListener {

	Wf_ViewPager mTopImgPager = null;
	ArrayList<Sina_BaseFragment> mTopImgList = new ArrayList<Sina_BaseFragment>(
			5);
	SlideImageAdapter mTopImgPagerAdapter = null;

	private ScrollingTabsAdapter mScrollingTabsAdapter;

	private Wf_ScrollableTabView mScrollableTabView;

	SlideImageAdapter mViewPagerAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = null;
		v = inflater.inflate(R.layout.sina_main_page_mulpage, null);
		v.findViewById(R.id.btn_nav_top_showlist).setOnClickListener(this);
		v.findViewById(R.id.btn_nav_top_showuser).setOnClickListener(this);
		setNavTitle(v, "滚动资讯");
		mTopImgPager = (Wf_ViewPager) v
				.findViewById(R.id.sina_main_mulpage_viewparger);
		// The child fragment manager makes the pages children of this fragment.
		mTopImgPagerAdapter = new SlideImageAdapter(getChildFragmentManager());
		// Clearing first keeps a repeated onCreateView from appending a second set of six pages.
		mTopImgList.clear();
		mTopImgList
				.add(new Sina_Main_C_GDZX_BG());
		mTopImgList
				.add(new Sina_Main_C_GDZX_WW());
		mTopImgList
				.add(new Sina_Main_C_GDZX_DY());
		mTopImgList
				.add(new Sina_Main_C_GDZX_DS());
		mTopImgList
				.add(new Sina_Main_C_GDZX_YY());
		mTopImgList
				.add(new Sina_Main_C_GDZX_XJ());
		mViewPagerAdapter = mTopImgPagerAdapter;
		mTopImgPager.setControl(getControl());
		mTopImgPager.setAdapter(mViewPagerAdapter);
		mTopImgPager.setOnPageChangeListener(this);
		getControl().updataHierarchy(mTopImgPager, 2);

		mScrollableTabView = (Wf_ScrollableTabView) v
				.findViewById(R.id.sina_main_mulpage_scrollable);
		mScrollingTabsAdapter = new ScrollingTabsAdapter(getActivity());
		mScrollableTabView.setAdapter(mScrollingTabsAdapter);
		mScrollableTabView.setViewPage(mTopImgPager);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Supplies one button per tab position for the tab strip.
	 */
	public class ScrollingTabsAdapter implements Wf_TabAdapter {
		private final Activity activity;

		public ScrollingTabsAdapter(Activity act) {
			activity = act;
		}

		@Override
		public View getView(int position) {
			Button tab = (Button) activity.getLayoutInflater().inflate(
					R.layout.tabs, null);
			// The titles are read again for every tab. Each tab gets an equal share of the screen
			// width based on the raw title count, duplicates included.
			String[] mTitles = activity.getResources().getStringArray(
					R.array.tab_rool_titles);
			ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
					Sina_Application.getScreen_Width() / mTitles.length,
					ViewGroup.LayoutParams.MATCH_PARENT);
			tab.setLayoutParams(mParams);
			// Duplicate titles are removed and first-seen order is kept. For titles A,B,A, each
			// tab is a third of the screen wide, the reduced list is A,B, and position 2 keeps no
			// text.
			Set<String> tab_sets = new HashSet<String>(
					Arrays.asList(mTitles));
			String[] tabs_new = new String[tab_sets.size()];
			int cnt = 0;
			for (int i = 0; i < mTitles.length; i++) {
				if (tab_sets.contains(mTitles[i])) {
					tabs_new[cnt] = mTitles[i];
					cnt++;
				}
			}
			if (position < tabs_new.length) {
				tab.setText(tabs_new[position].toUpperCase());
			}
			return tab;
		}
	}

	/**
	 * Serves the pages straight from mTopImgList, so the page count is that list's size.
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

	@Override
	public void onPageSelected(int arg0) {
		// This guards against a page event arriving before the tab view has been set up.
		if (null != mScrollableTabView) {
			mScrollableTabView.selectTab(arg0);
		}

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
}
