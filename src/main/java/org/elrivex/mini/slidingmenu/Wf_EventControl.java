/*
 * Touch-decision state shared by nested sliding views. It holds flags for whether sliding,
 * dropping or child interception is allowed, a map from registered views to their nesting depth,
 * and a latched horizontal-slide decision that stays set for the rest of a gesture. Views reset
 * the flags on ACTION_DOWN through Wf_EventBean and then consult them while moving.
 */
package org.elrivex.mini.slidingmenu;

import java.util.HashMap;
import java.util.Map;

public class Wf_EventControl {

	public static final boolean isDebug = false;
	
	/**
	 * Compared against a view's move counter in Wf_PullRefListView. It starts at 1 unless set.
	 */
	private int hierarchyHeight = 1;
	private boolean isCanSliding = false;
	private boolean isCanSlidingRight = false;
	private boolean isCanSlidingLeft = false;
	private boolean isCanDrop = true;
	
	private boolean isChildInterceptEvent= false;
	
	private boolean isChildWantInterceptSldingLeft= false;
	private boolean isChildWantInterceptSldingRight = false;
	
	//我能滑，我的孩子也能滑的嵌套view
	private Map<Wf_ViewI,Integer> mViewHierarchy = new HashMap<Wf_ViewI, Integer>();
	
	public static final  int MODE_SLIDING= 0X10001;
	public static final  int MODE_DROP = 0X10002;
	public static final  int BOTTOM_LINE = 1;
	
	private boolean isSliding = false;
	
	public boolean isChildInterceptEvent() {
		return isChildInterceptEvent;
	}
	public void setChildInterceptEvent(boolean isChildInterceptEvent) {
		this.isChildInterceptEvent = isChildInterceptEvent;
	}
	public boolean isCanSliding() {
		return isCanSliding;
	}
	public void setCanSliding(boolean isCanSliding) {
		this.isCanSliding = isCanSliding;
	}
	public int getHierarchyHeight() {
		return hierarchyHeight;
	}
	public void setHierarchyHeight(int hierarchyHeight) {
		this.hierarchyHeight = hierarchyHeight;
	}
	public boolean isCanDrop() {
		return isCanDrop;
	}
	public void setCanDrop(boolean isCanDrop) {
		this.isCanDrop = isCanDrop;
	}
	public boolean isCanSlidingRight() {
		return isCanSlidingRight;
	}
	public void setCanSlidingRight(boolean isCanSlidingRight) {
		this.isCanSlidingRight = isCanSlidingRight;
	}
	public boolean isCanSlidingLeft() {
		return isCanSlidingLeft;
	}
	public void setCanSlidingLeft(boolean isCanSlidingLeft) {
		this.isCanSlidingLeft = isCanSlidingLeft;
	}
	
	/**
	 * A move counts as horizontal when the x distance reaches the touch slop and 0.8 of it exceeds
	 * the y distance. With slop 8, dx 20 and dy 10 gives 16 > 10, which is true, while dy 17 is
	 * false.
	 */
	public final static boolean isSliding(int mTouchSlop,float mDx, float mDy) {
		final float xDiff = Math.abs(mDx);
		final float yDiff = Math.abs(mDy);
		return  xDiff >= mTouchSlop && (xDiff * 0.8) > yDiff ;
		
	}
	
	/**
	 * Once true, the result latches and repeated checks return true until resetSlidingParam clears
	 * it, so a gesture that later drifts vertically stays horizontal.
	 */
	public boolean isSlidingInner(int mTouchSlop,float mDx, float mDy) {
		if(!isSliding){
			isSliding = isSliding( mTouchSlop,mDx,mDy);
		}
		return isSliding;
	}
	
	public void resetSlidingParam(){
		isSliding = false;
	}
	
	public void updataHierarchy(Wf_ViewI mView,int height){
		mViewHierarchy.put(mView, height);
	}
	
	/**
	 * Unregistered views default to depth 1, matching the default hierarchyHeight.
	 */
	public int getHierarchy(Wf_ViewI mView){
		if(mViewHierarchy.containsKey(mView)){
			return mViewHierarchy.get(mView);
		}
		else{
			return 1;
		}
	}
	
	public void removeHierarchy(Wf_ViewI mView){
		mViewHierarchy.remove(mView);
	}
	public boolean isChildWantInterceptSldingLeft() {
		return isChildWantInterceptSldingLeft;
	}
	public void setChildWantInterceptSldingLeft(boolean isChildWantInterceptSldingLeft) {
		this.isChildWantInterceptSldingLeft = isChildWantInterceptSldingLeft;
	}
	public boolean isChildWantInterceptSldingRight() {
		return isChildWantInterceptSldingRight;
	}
	public void setChildWantInterceptSldingRight(boolean isChildWantInterceptSldingRight) {
		this.isChildWantInterceptSldingRight = isChildWantInterceptSldingRight;
	}
	
	
	
}
