/*
 * Hosts a full-size ViewPager and a bottom bar, which holds a weighted title view and, at index 1,
 * the subclass's indicator. Callers set data with setSource and then call startScroll. startScroll
 * rebuilds the indicator and adapter, shows page 0 and arms the auto scroll. mScrollTask and
 * goOnScroll share mScrolling and mHandler, so at most one timer post is pending. Every page
 * change, from a swipe or the timer, passes through onPageShown to update the indicator and title.
 */
package cn.com.galvevio.ent.view.banner.widget.Banner.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner base (after the FlycoBanner shape): a ViewPager over mDatas, one page per item built by
 * onCreateItemView, a bottom bar with the title of the current page and the subclass's indicator,
 * and auto scroll every few seconds while started and not paused.
 *
 * @param <E> item type
 * @param <T> the subclass, returned by setSource for chained calls
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    private static final long SCROLL_PERIOD_MS = 5000;

    public Context mContext;
    /**
     * setSource replaces this reference, and the adapter reads its size through getCount. Pages
     * and the indicator are rebuilt only by startScroll.
     */
    public List<E> mDatas = new ArrayList<>();
    private final ViewPager mViewPager;
    private final LinearLayout mBottomBar;
    private final TextView mTitleTv;
    /**
     * Bound to the main looper, so the scroll task always runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnItemClickL mOnItemClickL;
    /**
     * Set by goOnScroll and cleared by pauseScroll. The task stops re-posting itself once it is
     * false.
     */
    private boolean mScrolling;
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mScrolling && mDatas.size() > 1) {
                // Wraps after the last page: with 3 items, page 2 goes to (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
                mHandler.postDelayed(this, SCROLL_PERIOD_MS);
            }
        }
    };

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBottomBar = new LinearLayout(context);
        mBottomBar.setOrientation(LinearLayout.HORIZONTAL);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        mBottomBar.setBackgroundColor(Color.parseColor("#00000000"));
        mTitleTv = new TextView(context);
        mTitleTv.setTextColor(Color.WHITE);
        mTitleTv.setSingleLine(true);
        // Width 0 with weight 1 lets the title take whatever room the indicator leaves.
        mBottomBar.addView(mTitleTv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomBar, barParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
    }

    /** Builds the page view of item position. */
    public abstract View onCreateItemView(int position);

    /** Builds the indicator view put in the bottom bar, or null for none. */
    public abstract View onCreateIndicator();

    /** Marks position as current in the indicator. */
    public abstract void setCurrentIndicator(int position);

    /** Shows the title of item position; by default no title. */
    public void onTitleSlect(TextView tv, int position) {
    }

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        // Null becomes an empty list, so the size checks below do not meet null from this setter.
        mDatas = list == null ? new ArrayList<E>() : list;
        return (T) this;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /**
     * Builds the pages and indicator from the current source and starts the auto scroll.
     */
    public void startScroll() {
        // Index 0 is the title, so a child at index 1 is the indicator from an earlier
        // startScroll. It is removed before the new one is added.
        if (mBottomBar.getChildCount() > 1) {
            mBottomBar.removeViewAt(1);
        }
        View indicator = onCreateIndicator();
        if (indicator != null) {
            mBottomBar.addView(indicator);
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(0);
        // Called directly so page 0's indicator and title are set even if no page-selected
        // callback fires.
        onPageShown(0);
        goOnScroll();
    }

    public void pauseScroll() {
        mScrolling = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    public void goOnScroll() {
        // Clearing first keeps repeated calls from stacking several pending posts.
        pauseScroll();
        // With one item or none there is nothing to rotate, so auto scroll stays off.
        if (mDatas.size() > 1) {
            mScrolling = true;
            mHandler.postDelayed(mScrollTask, SCROLL_PERIOD_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending post on detach. After reattaching, goOnScroll or startScroll must run
        // again to resume.
        pauseScroll();
    }

    private void onPageShown(int position) {
        // Ignores positions past the current list, such as page 0 of an empty list.
        if (position < mDatas.size()) {
            setCurrentIndicator(position);
            onTitleSlect(mTitleTv, position);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Builds a fresh view each time. destroyItem removes it from the container, so views
            // are not reused.
            View itemView = onCreateItemView(position);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickL != null) {
                        // Reports the adapter position, which is also the index into mDatas.
                        mOnItemClickL.onItemClick(position);
                    }
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
