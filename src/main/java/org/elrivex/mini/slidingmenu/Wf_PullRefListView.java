package org.elrivex.mini.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh list that decides, together with a shared Wf_EventControl, whether to take a
 * touch gesture or leave it to views around it. Wf_EventBean holds its per-gesture state, and
 * setControl must be called before any touch arrives. The list claims a gesture as its own only
 * when the gesture is not horizontal, and only after the move counter reaches the control's
 * hierarchy height; up or cancel in onTouchEvent resets the state for the next gesture.
 */
public class Wf_PullRefListView extends Wf_PullListView implements Wf_ViewI {

	Wf_EventControl mEventControl;
	Wf_EventBean mEventBean = new Wf_EventBean();

	public Wf_PullRefListView(Context context) {
		super(context);
		mEventBean.mTouchSlop = ViewConfiguration.get(getContext())
				.getScaledTouchSlop();

	}

	public Wf_PullRefListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mEventBean.mTouchSlop = ViewConfiguration.get(getContext())
				.getScaledTouchSlop();
	}

	public Wf_PullRefListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mEventBean.mTouchSlop = ViewConfiguration.get(getContext())
				.getScaledTouchSlop();
	}

	@Override
	public void setControl(Wf_EventControl mEventControl) {
		this.mEventControl = mEventControl;
	}

	/**
	 * Has no effect for this list.
	 */
	@Override
	public void setContentSliding(boolean canSliding) { 
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		System.out
				.println("Wf_PullRefListView.onInterceptTouchEvent()-->"
						+ mEventBean.mMoveCountTest);
		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		switch (action) {
		// Resets the gesture state and lets the parent list record the down event.
		case (MotionEvent.ACTION_DOWN): {
			mEventBean.resetOnInter(mEventControl, this, ev);
			return super.onInterceptTouchEvent(ev);
		}
		case (MotionEvent.ACTION_MOVE): {
			float diffx = x - mEventBean.mClickX;
			float diffy = y - mEventBean.mClickY;
			// Once the gesture is claimed, every later move is intercepted while the parent class
			// still sees it.
			if (mEventBean.isSliding)
			{
				super.onInterceptTouchEvent(ev);
				return true;
			}
			if (mEventControl.isChildInterceptEvent()){
				return false;
			}
			// Worked example with height 1: the first move past the slop raises the counter from 0
			// to 1. On the next such move the counter equals the height, so a non-horizontal move
			// is claimed and sliding is disabled on the control, while a horizontal one raises the
			// counter to 2. Any later move then returns false.
			if(mEventBean.mMoveCountTest <= mEventControl.getHierarchyHeight()){
				float xDiff = Math.abs(diffx);
				float yDiff = Math.abs(diffy);
				
				if (xDiff >= mEventBean.mTouchSlop || yDiff >= mEventBean.mTouchSlop) {
					//自己是最底层的view
					if(mEventBean.mMoveCountTest == mEventControl.getHierarchyHeight() && 
							!mEventControl.isSlidingInner(mEventBean.mTouchSlop, diffx, diffy)){
						mEventBean.isSliding = true;
						mEventControl.setCanSliding(false);
					}
					else if(mEventControl.isSlidingInner(mEventBean.mTouchSlop, diffx, diffy) && mEventBean.mMoveCountTest >= mEventBean.mMoveCountTestMax){
						mEventBean.mMoveCountTest ++;
					}
					else{
						mEventBean.mMoveCountTest ++;
					}
				}
				//这个函数一定要被执行到=。=
				super.onInterceptTouchEvent(ev);
			}
			else{
				return false;
			}
		}
		// After a move that was not rejected, control goes on to return the claimed flag.
		break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP :{
			// Takes the parent class's decision and falls through, so that decision is returned.
			mEventBean.isSliding = super.onInterceptTouchEvent(ev);
		}
		default:
		}
		return mEventBean.isSliding;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("Wf_PullRefListView.onTouchEvent()"
				+ mEventBean.mMoveCountTest);

		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Clears the shared child claim and this list's counters so the next ACTION_DOWN
			// starts clean, then hands the event to the parent list.
			mEventControl.setChildInterceptEvent(false);
			mEventBean.isSliding = false;
			mEventBean.mMoveCountTest = 0;
			break;
		}

		return super.onTouchEvent(event);
	}

}
