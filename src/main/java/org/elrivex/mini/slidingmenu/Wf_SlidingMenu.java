/*
 * Lays the two panels under the full-size content and shows one by shifting the content sideways
 * with a translation, keeping the open side in mShowing. Layout positions stay put, so the touch
 * code adds the translation back to find where the content is drawn. While a panel is open, a down
 * on the content is intercepted and the following up closes the panel. showLeft and showRight need
 * setSlidingContent to have been called first.
 */
package org.elrivex.mini.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A sliding menu: a left panel, a right panel and the content above them. showLeft and showRight
 * toggle: the content moves aside to show that panel, or back when it is already shown. While a
 * panel is shown, a tap on the visible part of the content moves it back.
 */
public class Wf_SlidingMenu extends RelativeLayout implements Wf_ViewI {

	private View mLeftView;
	private View mRightView;
	private View mSlidingView;
	private Wf_EventControl mEventControl;
	private boolean canContentSliding = true;

	/**
	 * Which panel is open; the show methods and the touch code both read it.
	 */
	private static final int SHOW_NONE = 0;
	private static final int SHOW_LEFT = 1;
	private static final int SHOW_RIGHT = 2;
	private int mShowing = SHOW_NONE;

	public Wf_SlidingMenu(Context context) {
		super(context);
	}

	public Wf_SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Wf_SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLeftContent(View view) {
		if (mLeftView != null) {
			removeView(mLeftView);
		}
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(ALIGN_PARENT_LEFT);
		// Index 0 puts the panel under the content view, which is drawn on top.
		addView(view, 0, params);
		// Kept invisible until its side is shown, so only one panel is seen at a time.
		view.setVisibility(View.INVISIBLE);
		mLeftView = view;
	}

	public void setRightContent(View view) {
		if (mRightView != null) {
			removeView(mRightView);
		}
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(ALIGN_PARENT_RIGHT);
		addView(view, 0, params);
		view.setVisibility(View.INVISIBLE);
		mRightView = view;
	}

	public void setSlidingContent(View view) {
		if (mSlidingView != null) {
			removeView(mSlidingView);
		}
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mSlidingView = view;
	}

	@Override
	public void setControl(Wf_EventControl mEventControl) {
		this.mEventControl = mEventControl;
	}

	@Override
	public void setContentSliding(boolean canSliding) {
		canContentSliding = canSliding;
	}

	public void showLeft() {
		if (mShowing == SHOW_LEFT) {
			showContent();
			return;
		}
		mShowing = SHOW_LEFT;
		// The other panel is hidden first, so switching sides never leaves both visible.
		if (mRightView != null) {
			mRightView.setVisibility(View.INVISIBLE);
		}
		if (mLeftView != null) {
			mLeftView.setVisibility(View.VISIBLE);
			mSlidingView.setTranslationX(mLeftView.getLayoutParams().width);
		}
	}

	public void showRight() {
		if (mShowing == SHOW_RIGHT) {
			showContent();
			return;
		}
		mShowing = SHOW_RIGHT;
		if (mLeftView != null) {
			mLeftView.setVisibility(View.INVISIBLE);
		}
		if (mRightView != null) {
			mRightView.setVisibility(View.VISIBLE);
			mSlidingView.setTranslationX(-mRightView.getLayoutParams().width);
		}
	}

	public void showContent() {
		mShowing = SHOW_NONE;
		mSlidingView.setTranslationX(0);
		if (mLeftView != null) {
			mLeftView.setVisibility(View.INVISIBLE);
		}
		if (mRightView != null) {
			mRightView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With a panel shown, a touch that lands on the moved content closes the panel.
		if (mShowing != SHOW_NONE && mSlidingView != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
			float x = ev.getX();
			// getLeft ignores the translation, so it is added to get where the content is drawn.
			float left = mSlidingView.getLeft() + mSlidingView.getTranslationX();
			if (x >= left && x <= left + mSlidingView.getWidth()) {
				// Intercepting sends this down and the rest of the gesture to onTouchEvent here,
				// so the content's children never see the tap; a touch on the panel itself passes
				// through.
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event is consumed while a panel is open, so nothing underneath reacts, and only
		// the up closes it.
		if (mShowing != SHOW_NONE) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				showContent();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
