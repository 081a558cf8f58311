/*
 * Turns a ListView into a pull-to-refresh list by adding an unselectable header row, built in
 * init. onTouchEvent records where a drag began, but only while row 0 is showing. It updates the
 * header prompt while the finger moves, and on release calls startRefresh if isPulledEnough holds.
 * The header click and the release share the refreshing flag, so a second trigger during loading
 * is ignored. Every refresh must end with onRefreshComplete, or later pulls are dropped.
 */
package cn.com.galvevio.ent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新列表: a ListView whose first row is a refresh header. Pulling the list down from its top
 * past the header's height, or tapping the header, shows "加载中..." and calls the
 * OnRefreshListener; onRefreshComplete puts the header back (with the last update time, if
 * given). The header is row 0, so the adapter's rows start at position 1.
 */
public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		public void onRefresh();
	}

	private static final String TEXT_PULL = "下拉刷新";
	private static final String TEXT_RELEASE = "松开刷新";
	private static final String TEXT_LOADING = "加载中...";

	private LinearLayout headerView;
	private ProgressBar progressBar;
	private TextView textView;
	private TextView lastUpdatedView;
	private OnRefreshListener onRefreshListener;
	/**
	 * Set by prepareForRefresh and cleared by onRefreshComplete. While it is true, startRefresh
	 * returns early and the move handler leaves the prompt text alone.
	 */
	private boolean refreshing;
	/**
	 * Y of the ACTION_DOWN that began a drag from the top, or -1 when there is none. Every handler
	 * tests it with >= 0.
	 */
	private float downY = -1;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// 10dp in pixels; at density 3 this is 30.
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.setGravity(Gravity.CENTER);
		headerView.setPadding(padding, padding, padding, padding);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		textView = new TextView(context);
		textView.setText(TEXT_PULL);
		lastUpdatedView = new TextView(context);
		lastUpdatedView.setVisibility(View.GONE);
		headerView.addView(progressBar);
		headerView.addView(textView);
		headerView.addView(lastUpdatedView);
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefresh();
			}
		});
		// The false flag keeps the header out of item selection, so it reacts only through its own
		// click listener.
		addHeaderView(headerView, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	/**
	 * 显示正在刷新的状态 (without calling the listener).
	 */
	public void prepareForRefresh() {
		refreshing = true;
		progressBar.setVisibility(View.VISIBLE);
		textView.setText(TEXT_LOADING);
	}

	public void onRefreshComplete(String lastUpdated) {
		if (lastUpdated != null) {
			lastUpdatedView.setText("最后更新: " + lastUpdated);
			lastUpdatedView.setVisibility(View.VISIBLE);
		}
		onRefreshComplete();
	}

	public void onRefreshComplete() {
		refreshing = false;
		progressBar.setVisibility(View.GONE);
		textView.setText(TEXT_PULL);
	}

	private void startRefresh() {
		if (refreshing) {
			return;
		}
		prepareForRefresh();
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A drag counts only if it starts while the first visible row is the header. Otherwise
			// -1 disables the move and release handling.
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0 && !refreshing) {
				textView.setText(isPulledEnough(ev) ? TEXT_RELEASE : TEXT_PULL);
			}
			break;
		case MotionEvent.ACTION_UP:
			// A short release, or one from a drag that did not start at the top, restores the pull
			// prompt unless a refresh is running.
			if (downY >= 0 && isPulledEnough(ev)) {
				downY = -1;
				startRefresh();
			} else if (!refreshing) {
				textView.setText(TEXT_PULL);
			}
			downY = -1;
			break;
		}
		// The event is always passed on, so the list still scrolls as usual.
		return super.onTouchEvent(ev);
	}

	private boolean isPulledEnough(MotionEvent ev) {
		// Example: a 90px header needs more than 135px of downward travel, and row 0 must still be
		// first visible at release.
		return getFirstVisiblePosition() == 0 && ev.getY() - downY > headerView.getHeight() * 1.5f;
	}
}
