/*
 * Per-view touch state used by nested sliding views, including the down position, the move counter
 * and the latched sliding flag. It works with a shared Wf_EventControl. On ACTION_DOWN,
 * resetOnInter clears the control's per-gesture flags, and on up or cancel resetOnTouch re-enables
 * dropping. The owning view reads and updates these fields directly during intercepting.
 */
package org.elrivex.mini.slidingmenu;

import android.view.MotionEvent;

public class Wf_EventBean {
	float mClickX = 0f;
	float mClickY = 0f;
	float mLastMoveX = 0f;

	int mTouchSlop;

	
	int mMoveCountTest = 0;
	/**
	 * Overwritten on each ACTION_DOWN with the view's registered depth (default 1).
	 */
	int mMoveCountTestMax = 26;

	boolean isSliding = false;
	
	boolean isCanLeftLast = false;
	boolean isCanRightLast = false;
	boolean isCanDropLast = false;
	boolean isContentSliding = false;
	
	
	Wf_EventControl mEventControl;

	final static int VELOCITY = 50;

	public void resetOnInter(Wf_EventControl mEventControl,
			Wf_ViewI child, MotionEvent ev) {
		
		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			mClickX = x;
			mClickY = y;
			mLastMoveX = x;
			isSliding = false;
			mMoveCountTest = 0;
			// getHierarchy returns 1 for views that were never registered.
			mMoveCountTestMax = mEventControl.getHierarchy(child);
			mEventControl.setChildInterceptEvent(false);
			mEventControl.setChildWantInterceptSldingLeft(false);
			mEventControl.setChildWantInterceptSldingRight(false);
			mEventControl.setCanDrop(true);
			mEventControl.setCanSliding(true);
			// Clears the control's latched horizontal-slide decision so each gesture is judged
			// afresh.
			mEventControl.resetSlidingParam();
		}
			break;
		}
	}

	public void resetOnTouch(Wf_EventControl mEventControl, Wf_ViewI child,
			MotionEvent event) {

		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mEventControl.setCanDrop(true);
			break;
		}
	} 
}
