/*
 * Rebuilds its row of tab views once both the tab adapter and the pager are set, whichever comes
 * last. It keeps the row's selection in step with the pager both ways: a page change marks and
 * centres the matching tab, and a tab tap moves the pager.
 */
package org.elrivex.mini.slidingmenu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A scrollable strip of tabs bound to a ViewPager: one tab per page of the pager's adapter, the
 * views coming from a Wf_TabAdapter. A tap on a tab turns the pager; the selected tab is marked
 * with setSelected.
 */
public class Wf_ScrollableTabView extends HorizontalScrollView {

	private LinearLayout mContainer;
	private Wf_TabAdapter mAdapter;
	private ViewPager mPager;

	public Wf_ScrollableTabView(Context context) {
		this(context, null);
	}

	public Wf_ScrollableTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		// Wraps its width so the row can grow past the view and scroll.
		addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(Wf_TabAdapter adapter) {
		mAdapter = adapter;
		if (mPager != null && mAdapter != null) {
			initTabs();
		}
	}

	public void setViewPage(ViewPager pager) {
		mPager = pager;
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		if (mPager != null && mAdapter != null) {
			initTabs();
		}
	}

	private void initTabs() {
		// Old tabs are cleared first, so a second build does not add duplicates.
		mContainer.removeAllViews();
		if (mPager.getAdapter() == null) {
			return;
		}
		// The count comes from the pager's adapter, so the tab adapter must give a view for each
		// of its positions.
		int count = mPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			final int index = i;
			View tab = mAdapter.getView(i);
			mContainer.addView(tab);
			tab.setFocusable(true);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mPager.getCurrentItem() != index) {
						mPager.setCurrentItem(index);
					}
					selectTab(index);
				}
			});
		}
		selectTab(mPager.getCurrentItem());
	}

	public void selectTab(int position) {
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			mContainer.getChildAt(i).setSelected(i == position);
		}
		if (position >= 0 && position < mContainer.getChildCount()) {
			View selected = mContainer.getChildAt(position);
			// Centres the tab: a 100 pixel tab at left 300 in a 400 pixel view scrolls to 150; the
			// scroll view clamps targets that are out of range.
			smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
		}
	}
}
