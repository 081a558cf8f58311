/*
 * Builds a three-page settings screen in which a pager of config fragments is kept in step with a
 * scrollable tab strip. The first two pages get fixed label arrays and the third gets a list read
 * from the assets. The stored subscription string is split on ";;" into a presence map
 * (mSubscribe) and an ordered list (mSubList). addSub, removeSub and getSubMx edit or read that
 * list. Both the title-bar back button and the hardware Back key write the list back through
 * GlobeSet before the screen closes.
 */
package com.sina.client.contol.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.sina.client.Sina_Application;
import com.sina.client.contol.activity.frame.Sina_BaseFragment;
import com.sina.client.contol.activity.frame.Sina_Main_C_Config;
import com.sina.client.contol.activity.frame.Sina_Main_C_Config_MX;
import com.sina.client.set.GlobeSet;
import com.sina.client.set.SubscribeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.elrivex.mini.slidingmenu.Wf_EventControl;
import org.elrivex.mini.slidingmenu.Wf_ScrollableTabView;
import org.elrivex.mini.slidingmenu.Wf_TabAdapter;
import org.elrivex.mini.slidingmenu.Wf_ViewPager;

public class Sina_LeftConfig extends FragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Shared with the pager through setControl before the pager is registered with
	 * updataHierarchy, so both calls see the same control object.
	 */
	public Wf_EventControl mControl;
	
	Handler mHandler;
	Wf_ViewPager mTopImgPager = null;
	/**
	 * Page order in this list is the pager position, because SlideImageAdapter indexes it
	 * directly; the 5 is only an initial capacity.
	 */
	ArrayList<Sina_BaseFragment> mTopImgList = new ArrayList<Sina_BaseFragment>(
			5);
	SlideImageAdapter mTopImgPagerAdapter = null;
	private Wf_ScrollableTabView mScrollableTabView;
	private ScrollingTabsAdapter mScrollingTabsAdapter;
	SlideImageAdapter mViewPagerAdapter;
	/**
	 * Each stored entry maps to true, so duplicate entries in the stored string collapse into one
	 * key.
	 */
	public Map<String, Boolean> mSubscribe = new HashMap<String, Boolean>();
	/**
	 * Ordered, editable copy of the stored entries; this list, not mSubscribe, is what save()
	 * writes back.
	 */
	ArrayList<String> mSubList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		String[] strings = GlobeSet.getLeftSubscribe().split(";;");
		for (String item : strings) {
			mSubscribe.put(item, true);
		}
		mControl = new Wf_EventControl();
		mHandler = new Handler();
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sina_news_config);
		TextView mTextView = (TextView) findViewById(R.id.txt_nav_title);
		mTextView.setText(R.string.nav_main_left_config);
		mTopImgPager = (Wf_ViewPager) findViewById(R.id.sina_main_mulpage_viewparger);
		mTopImgPagerAdapter = new SlideImageAdapter(getSupportFragmentManager());
		Sina_Main_C_Config jxzk_Config = new Sina_Main_C_Config();
		Sina_Main_C_Config tszk_Config = new Sina_Main_C_Config();
		Sina_Main_C_Config_MX xwdy_Config = new Sina_Main_C_Config_MX();
		// Labels for the first page, handed to the fragment before it is attached to the pager.
		String[] jxzk = {"今日头条", "滚动资讯", "美图大赏", "最韩流", "有奖活动"};
		jxzk_Config.setStrings(jxzk);
		String[] tszk = {"毒舌美少女", "水煮娱", "娱乐有料", "人物志"};
		tszk_Config.setStrings(tszk);
		xwdy_Config.setList(SubscribeUtils.getMxDef(getAssets()));
		// Added in this order, the pages sit at 0, 1 and 2, and the is_xwdy branch below depends
		// on the list-based page being index 2.
		mTopImgList.add(jxzk_Config);
		mTopImgList.add(tszk_Config);
		mTopImgList.add(xwdy_Config);

		mViewPagerAdapter = mTopImgPagerAdapter;
		mTopImgPager.setControl(mControl);
		mTopImgPager.setAdapter(mViewPagerAdapter);

		mTopImgPager.setOnPageChangeListener(this);
		mControl.updataHierarchy(mTopImgPager, 2);
		mControl.setHierarchyHeight(2);

		mScrollableTabView = (Wf_ScrollableTabView) findViewById(R.id.sina_main_mulpage_scrollable);
		// The tab adapter gets this activity so it can inflate tab buttons and read the title
		// array from resources.
		mScrollingTabsAdapter = new ScrollingTabsAdapter(this);

		mScrollableTabView.setAdapter(mScrollingTabsAdapter);
		// Tab strip and pager are linked here; pager-to-tab syncing is also done by
		// onPageSelected.
		mScrollableTabView.setViewPage(mTopImgPager);
		findViewById(R.id.btn_nav_top_back).setOnClickListener(this);
		
		// Fills mSubList with one entry per ";;" piece of the stored string, keeping the stored
		// order so save() writes them back in that order.
		String[] subs = GlobeSet.getLeftSubscribe().split(";;");
		for (int i = 0; i < subs.length; i++) {
			mSubList.add(strings[i]);
		}
		// The extra defaults to false; when it is set, both the pager and the tab strip are moved
		// to the third page so they agree from the start.
		if (getIntent().getBooleanExtra("is_xwdy", false)) {
			mTopImgPager.setCurrentItem(2);
			mScrollableTabView.selectTab(2);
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
		// Keeps the callback from failing if it fires before the tab view has been looked up.
		if (mScrollableTabView != null) {
			mScrollableTabView.selectTab(arg0);
		}
	}

	/**
	 * Serves the prebuilt fragments by position; FragmentPagerAdapter keeps created fragments in
	 * the fragment manager rather than rebuilding them.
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

	/**
	 * Builds one Button per tab position, titled from the tab_config string array.
	 */
	public class ScrollingTabsAdapter implements Wf_TabAdapter {
		private final Activity activity;

		public ScrollingTabsAdapter(Activity act) {
			activity = act;
		}

		@Override
		public View getView(final int position) {
			Button tab = (Button) activity.getLayoutInflater().inflate(
					R.layout.tabs, null);
			String[] mTitles = activity.getResources().getStringArray(
					R.array.tab_config);
			// Splits the screen width stored by Sina_Main evenly across the titles, for example
			// 1080 px across 3 titles gives each tab 360 px.
			ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
					Sina_Application.getScreen_Width() / mTitles.length,
					ViewGroup.LayoutParams.MATCH_PARENT);
			tab.setLayoutParams(mParams);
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
			// A position past the copied titles leaves the button with no text instead of failing.
			if (position < tabs_new.length) {
				tab.setText(tabs_new[position]);
			}
			return tab;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nav_top_back: {
			// Saving before finish() keeps edits made on any page from being lost.
			save();
			finish();
			break;
		}

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Saves, then falls through to the default Back handling, which closes the activity.
			save();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void removeSub(String string) {
		// Removes only the first matching entry and does nothing when the string is absent.
		for (int i = 0; i < mSubList.size(); i++) {
			if (mSubList.get(i).equals(string)) {
				mSubList.remove(i);
				break;
			}
		}
	}
	
	public void addSub(String string) {
		// Appends to the end with no duplicate check, so the same entry can be saved twice.
		mSubList.add(string);
	}
	
	// 获取当前设置中订阅的MX 到MX
	public void getSubMx(List<String> list) {
		// Appends matching entries to the caller's list in mSubList order without clearing it
		// first; a match means the entry text starts with "星闻订阅".
		for (int i = 0; i < mSubList.size(); i++) {
			if (mSubList.get(i).startsWith("星闻订阅")) {
				list.add(mSubList.get(i));
			}
		}
	}
	
	private void save() {
		// SubscribeUtils.toSubscribe turns the ordered list into the stored string form that
		// onCreate later splits again.
		GlobeSet.setLeftSubscibe(SubscribeUtils.toSubscribe(mSubList));
	}
}
