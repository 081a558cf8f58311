/*
 * Grows a zero-height header from finger moves at the top of the list and counts upward pulls at
 * its end, then on release chooses between refresh, collapse and load-more. onTouchEvent and the
 * scroll callback, which keeps the item count, share the state fields. mPullRefreshing and
 * mPullLoading keep a second refresh or load from starting while one is open, and a load is
 * refused during a refresh. setAdapter adds the footer, and setPullLoadEnable(true) is what makes
 * it visible.
 */
package org.elrivex.mini.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView with a pull-down header that refreshes and a footer that loads the next page. A pull
 * past the header height, released, calls onRefresh; a tap on the footer or a pull up at the end
 * of the list calls onLoadMore. The owner ends each with stopRefresh or stopLoadMore.
 */
public class Wf_PullListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	/**
	 * Finger travel is divided by this, so a 90 pixel pull grows the header by 50 pixels.
	 */
	private final static float OFFSET_RADIO = 1.8f;
	/**
	 * Upward travel, in raw pixels not scaled by density, that a release at the end of the list
	 * must exceed to load more.
	 */
	private final static int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * -1 means no last position is known, so the next event measures from its own Y.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;
	private LinearLayout mHeaderView;
	private LinearLayout mHeaderContent;
	private TextView mHeaderHint;
	private ProgressBar mHeaderProgress;
	/**
	 * 60 dp in pixels, e.g. 180 at density 3; a released header taller than this starts a refresh.
	 */
	private int mHeaderViewHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private LinearLayout mFooterView;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mIsFooterReady = false;
	/**
	 * Sum of upward finger travel since the down event, added to only while the last row is in
	 * view.
	 */
	private int mFooterPull = 0;

	private int mTotalItemCount;

	public Wf_PullListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public Wf_PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public Wf_PullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		super.setOnScrollListener(this);
		float density = context.getResources().getDisplayMetrics().density;
		mHeaderViewHeight = (int) (60 * density);

		mHeaderView = new LinearLayout(context);
		mHeaderContent = new LinearLayout(context);
		mHeaderContent.setGravity(Gravity.CENTER);
		mHeaderContent.setOrientation(LinearLayout.HORIZONTAL);
		mHeaderProgress = new ProgressBar(context);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderHint = new TextView(context);
		mHeaderHint.setText("下拉刷新");
		mHeaderContent.addView(mHeaderProgress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
		mHeaderContent.addView(mHeaderHint);
		// The content starts at height 0, so the header takes no room until a pull or a refresh
		// gives it a height.
		mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Not selectable; it sits at list position 0, which the pull checks rely on.
		addHeaderView(mHeaderView, null, false);

		mFooterView = new LinearLayout(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setMinimumHeight((int) (48 * density));
		mFooterProgress = new ProgressBar(context);
		mFooterProgress.setVisibility(View.GONE);
		mFooterHint = new TextView(context);
		mFooterHint.setText("查看更多");
		mFooterView.addView(mFooterProgress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
		mFooterView.addView(mFooterHint);
		mFooterView.setVisibility(View.GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, as the last view, before the adapter is set.
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mPullLoading = false;
			mFooterView.setVisibility(View.GONE);
		} else {
			mFooterView.setVisibility(View.VISIBLE);
			showFooterNormal();
		}
	}

	/**
	 * Shows the header as refreshing and calls onRefresh on the next pass of the message loop, so
	 * the caller finishes setting up first.
	 */
	public void startRefresh() {
		if (mPullRefreshing) {
			return;
		}
		mPullRefreshing = true;
		// Opens the header to its full height at once, as a release past the threshold does.
		setHeaderHeight(mHeaderViewHeight);
		showHeaderRefreshing();
		post(new Runnable() {
			@Override
			public void run() {
				if (mListViewListener != null) {
					mListViewListener.onRefresh();
				}
			}
		});
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
		}
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
		}
		if (mEnablePullLoad) {
			showFooterNormal();
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private void startLoadMore() {
		// One load at a time, none while a refresh is open and none while loading is turned off; a
		// refused tap or pull does nothing.
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterHint.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private void showFooterNormal() {
		mFooterProgress.setVisibility(View.GONE);
		mFooterHint.setText("查看更多");
	}

	private void showHeaderRefreshing() {
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderHint.setText("正在刷新...");
	}

	private int getHeaderHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		lp.height = height;
		mHeaderContent.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers a gesture whose down event this method did not see, so the first move measures
		// from itself.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mFooterPull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down the screen.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// An open header also follows upward moves, so the user can push it shut; e.g. at
			// density 1 with the header at 70 px, an 18 px move down makes it 80 and the hint
			// switches to its release text.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// At the top a pull down opens the header; the text says what a release does.
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
				mHeaderHint.setText(getHeaderHeight() > mHeaderViewHeight ? "松开刷新" : "下拉刷新");
				// Keeps the list pinned to its top while the header grows, and returning true
				// keeps the list from also scrolling with this move.
				setSelection(0);
				return true;
			} else if (mEnablePullLoad && getLastVisiblePosition() == mTotalItemCount - 1 && deltaY < 0) {
				mFooterPull -= (int) deltaY;
			}
			break;
		// Any other action, up and cancel included, ends the gesture.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0 && !mPullRefreshing) {
				// Unlike startRefresh, onRefresh runs here at once, not posted; at or below the
				// threshold the header just closes.
				if (mEnablePullRefresh && getHeaderHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					setHeaderHeight(mHeaderViewHeight);
					showHeaderRefreshing();
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			} else if (mFooterPull > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			}
			mFooterPull = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mTotalItemCount = totalItemCount;
	}
}
