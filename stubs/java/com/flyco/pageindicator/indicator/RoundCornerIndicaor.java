/* Stand-in for FlycoPageIndicator (com.flyco.pageindicator, not served on Maven Central; the class name is spelled
   so in the library): a row of round-corner bars, one per real page, the current page's bar filled. With a looping
   banner the current bar is the page position modulo the real count. */
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerIndicaor extends View implements ViewPager.OnPageChangeListener {
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnselectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ViewPager mViewPager;
    private int mCount;
    private int mCurrentItem;

    public RoundCornerIndicaor(Context context) {
        this(context, null, 0);
    }

    public RoundCornerIndicaor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerIndicaor(Context context, AttributeSet attrs, int defStyleAttr) {
        // The AttributeSet is only passed to View, so bar size, gap, corner radius and colours
        // stay fixed here; FlycoPageIndicator's indicator reads them, along with its snap mode,
        // from the XML attributes.
        super(context, attrs, defStyleAttr);
        mSelectPaint.setColor(Color.WHITE);
        mUnselectPaint.setColor(Color.parseColor("#88FFFFFF"));
    }

    public void setViewPager(ViewPager vp, int realCount) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager can not be NULL or ViewPager does not have adapter instance!");
        }
        mViewPager = vp;
        mCount = realCount;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mCurrentItem = realCount > 0 ? vp.getCurrentItem() % realCount : 0;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mCount > 0) {
            mCurrentItem = position % mCount;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (mCount * 8 * density + Math.max(0, mCount - 1) * 4 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (3 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float width = 8 * density;
        float gap = 4 * density;
        float height = 3 * density;
        float radius = 1.5f * density;
        for (int i = 0; i < mCount; i++) {
            float left = getPaddingLeft() + i * (width + gap);
            mRect.set(left, getPaddingTop(), left + width, getPaddingTop() + height);
            canvas.drawRoundRect(mRect, radius, radius, i == mCurrentItem ? mSelectPaint : mUnselectPaint);
        }
    }
}
