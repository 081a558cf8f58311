/*
 * Hosts five picture-category fragments in a pager, with a scrollable tab strip linked to it.
 * onCreateView builds the fragments in a fixed order, serves them through a FragmentPagerAdapter
 * on the child fragment manager, and links the tab strip to the pager. Each page change selects
 * the matching tab. The pager is registered with the shared control at level 2. The refresh,
 * load-more and newsResult callbacks are empty.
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

public class Sina_Main_C_MTDS extends Sina_BaseFragment implements ViewPager.OnPageChangeListener {

	SlideImageAdapter mViewPagerAdapter;

	Wf_ViewPager mTopImgPager = null;

	ArrayList<Sina_BaseFragment> mTopImgList = new ArrayList<Sina_BaseFragment>(5);

	SlideImageAdapter mTopImgPagerAdapter = null;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.sina_main_page_mulpage, null);

		
		// Both nav buttons use this fragment's own click handling, inherited from
		// Sina_BaseFragment.
		view.findViewById(R.id.btn_nav_top_showlist).setOnClickListener(this);
		view.findViewById(R.id.btn_nav_top_showuser).setOnClickListener(this);
		
		setNavTitle(view, "美图大赏");
		mTopImgPager = (Wf_ViewPager) view
				.findViewById(R.id.sina_main_mulpage_viewparger);

		// The child fragment manager ties the five pages to this fragment's lifecycle instead of
		// the activity's.
		mTopImgPagerAdapter = new SlideImageAdapter(getChildFragmentManager());

		// Page i is labelled with title i from tab_photos_titles, so the two orders should match.
		mTopImgList.clear();
		mTopImgList.add(new Sina_Main_C_MTDS_Top10());
		mTopImgList.add(new Sina_Main_C_MTDS_XZ());
		mTopImgList.add(new Sina_Main_C_MTDS_XW());
		mTopImgList.add(new Sina_Main_C_MTDS_YS());
		mTopImgList.add(new Sina_Main_C_MTDS_CH());

		mViewPagerAdapter = mTopImgPagerAdapter;

		mTopImgPager.setControl(getControl());
		mTopImgPager.setAdapter(mViewPagerAdapter);

		mTopImgPager.setOnPageChangeListener(this);
		getControl().updataHierarchy(mTopImgPager, 2);

		mScrollableTabView = (Wf_ScrollableTabView) view
				.findViewById(R.id.sina_main_mulpage_scrollable);
		mScrollingTabsAdapter = new ScrollingTabsAdapter(getActivity());
		mScrollableTabView.setAdapter(mScrollingTabsAdapter);
		mScrollableTabView.setViewPage(mTopImgPager);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	private Wf_ScrollableTabView mScrollableTabView;

	private ScrollingTabsAdapter mScrollingTabsAdapter;

	@Override
	void newsResult(Sina_Bean bean) {

	}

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

	public class ScrollingTabsAdapter implements Wf_TabAdapter {

		private final Activity activity;

		public ScrollingTabsAdapter(Activity act) {
			activity = act;
		}

		@Override
		public View getView(int position) {
			// A new Button is inflated and the title array is read again on every call.
			Button tab = (Button) activity.getLayoutInflater().inflate(R.layout.tabs, null);
			String[] mTitles = activity.getResources().getStringArray(R.array.tab_photos_titles);

			// Each tab gets an equal share of the screen width. For example, 5 titles on a 1080 px
			// screen give 216 px tabs.
			ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(Sina_Application.getScreen_Width() / mTitles.length, ViewGroup.LayoutParams.MATCH_PARENT);
			tab.setLayoutParams(mParams);

			// tabs_new is sized to the number of distinct titles. A position at or past its length
			// leaves the tab with the text from the tabs layout.
			Set<String> tab_sets = new HashSet<String>(Arrays.asList(mTitles));

			String[] tabs_new = new String[tab_sets.size()];

			int cnt = 0;
			for (int i = 0; i < mTitles.length; i++) {
				if (tab_sets.contains(mTitles[i])) {
					tabs_new[cnt] = mTitles[i];
					cnt += 1;
				}
			}
			if (position < tabs_new.length) {

				tab.setText(tabs_new[position]);
			}

			return tab;
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// The page listener is attached before mScrollableTabView is assigned in onCreateView, so
		// this check covers events that arrive in between.
		if (mScrollableTabView != null) {
			mScrollableTabView.selectTab(position);
		}
	}

}
