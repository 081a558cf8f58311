/*
 * Pages horizontally through its children. onMeasure gives each child the full container size and
 * scrolls to mCurScreen times that width, and onLayout places visible children left to right.
 * onInterceptTouchEvent takes over a gesture once horizontal travel passes the touch slop, or at
 * once if a snap is still animating. onTouchEvent then drags the content and, on release, picks a
 * page from fling speed or distance. snapToScreen starts a Scroller animation that computeScroll
 * advances frame by frame, and it notifies the listener only when the index changes.
 */
package cn.com.galvevio.ent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 可左右滑动切换的页面容器: each child is one full-size page, laid out side by side. A swipe or
 * fling snaps to the next page and reports it to OnViewChange; a swipe onward from the last page
 * reports onFinish.
 */
public class ScrollLayout extends ViewGroup {
	/**
	 * Threshold in pixels per second, compared with the tracker velocity computed over 1000 ms.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	/**
	 * Index of the page shown or being snapped to; only snapToScreen changes it.
	 */
	private int mCurScreen = 0;
	private int mTouchSlop;
	private float mLastMotionX;
	private float mDownX;
	private boolean mIsBeingDragged;
	private OnViewChangeListener mOnViewChangeListener;

	public ScrollLayout(Context context) {
		this(context, null);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void SetOnViewChangeListener(OnViewChangeListener listener) {
		mOnViewChangeListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Re-applies the page offset after measuring: page 2 at width 1080 scrolls to x = 2160.
		scrollTo(mCurScreen * MeasureSpec.getSize(widthMeasureSpec), 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int width = child.getMeasuredWidth();
				child.layout(left, 0, left + width, child.getMeasuredHeight());
				left += width;
			}
		}
	}

	/**
	 * 滑动到第whichScreen页
	 */
	public void snapToScreen(int whichScreen) {
		// Clamps the target to the child range; with no children the target becomes 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration in ms is twice the distance, so a 540px move takes 1080 ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		if (mCurScreen != whichScreen) {
			mCurScreen = whichScreen;
			if (mOnViewChangeListener != null) {
				mOnViewChangeListener.OnViewChange(mCurScreen);
			}
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = ev.getX();
			mDownX = ev.getX();
			// A touch during a running snap is intercepted at once, so the moving page can be
			// caught.
			mIsBeingDragged = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				mIsBeingDragged = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			mDownX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving right gives a negative delta, which scrolls back toward the previous
			// page.
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;
			scrollBy(deltaX, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) mVelocityTracker.getXVelocity();
			// Example at width 1080: releasing more than 540px left of the down point, or a
			// leftward fling faster than 600 px/s, selects the next page.
			boolean toNext = velocityX < -SNAP_VELOCITY || mDownX - x > getWidth() / 2;
			boolean toPrev = velocityX > SNAP_VELOCITY || x - mDownX > getWidth() / 2;
			// On the last page, a next-page gesture springs back and reports onFinish instead of
			// moving.
			if (toNext && mCurScreen == getChildCount() - 1) {
				snapToScreen(mCurScreen);
				if (mOnViewChangeListener != null) {
					mOnViewChangeListener.onFinish();
				}
			} else if (toNext) {
				snapToScreen(mCurScreen + 1);
			} else if (toPrev && mCurScreen > 0) {
				snapToScreen(mCurScreen - 1);
			} else {
				snapToScreen(mCurScreen);
			}
			// The tracker is released after every gesture and obtained again on the next event.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		}
		// Always consumes the event, so the rest of the gesture keeps arriving here.
		return true;
	}
}
