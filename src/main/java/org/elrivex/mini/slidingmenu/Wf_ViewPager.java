/*
 * Records where a gesture went down in dispatchTouchEvent, which sees every event before the
 * children or the pager's own paging do. On the up it reports a tap when the finger stayed within
 * slop. Paging itself is left to ViewPager unchanged.
 */
package org.elrivex.mini.slidingmenu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager that takes part in the shared sliding control and reports a tap on a page (a down
 * and up within touch slop) to its Wf_OnItemClick with the current page index.
 */
public class Wf_ViewPager extends ViewPager implements Wf_ViewI {

	Wf_EventControl mEventControl;
	Wf_OnItemClick mOnItemClick;
	boolean canContentSliding = true;
	private float mDownX;
	private float mDownY;
	/**
	 * The system touch slop in pixels for this display.
	 */
	private int mTouchSlop;

	public Wf_ViewPager(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public Wf_ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setControl(Wf_EventControl mEventControl) {
		this.mEventControl = mEventControl;
	}

	@Override
	public void setContentSliding(boolean canSliding) {
		canContentSliding = canSliding;
	}

	public void setOnItemClick(Wf_OnItemClick onItemClick) {
		mOnItemClick = onItemClick;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// Both axes must move less than slop; e.g. with a slop of 16, a 10 pixel drift is a
			// tap and a 20 pixel swipe is not. The tap is reported before the up reaches the
			// pages.
			if (mOnItemClick != null && Math.abs(ev.getX() - mDownX) < mTouchSlop
					&& Math.abs(ev.getY() - mDownY) < mTouchSlop) {
				mOnItemClick.onClick(getCurrentItem());
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
