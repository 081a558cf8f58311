/* Stand-in for LoadingViewFinal (cn.finalteam.loadingviewfinal, not served on Maven Central): a ListView with a
   load-more footer. When the list is scrolled to its end while more is available, it calls the OnLoadMoreListener
   once and waits for the page's answer (onLoadMoreComplete or setHasLoadMore); showFailUI turns the footer into a
   retry button. setHasLoadMore(List) reports more when the page holds at least hasMoreSlop items (1 unless set). */
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class ListViewFinal extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener mOnLoadMoreListener;
    private AbsListView.OnScrollListener mOnScrollListener;
    private boolean mHasLoadMore;
    private boolean mLoading;
    private boolean mFail;
    private int mHasMoreSlop = 1;
    private TextView mFooterTv;

    public ListViewFinal(Context context) {
        super(context);
        init(context);
    }

    public ListViewFinal(Context context, AttributeSet attrs) {
        // The attributes go only to ListView here; the library's ListViewFinal also reads its
        // load-more mode from them, either on scroll or on click.
        super(context, attrs);
        init(context);
    }

    public ListViewFinal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        FrameLayout footer = new FrameLayout(context);
        mFooterTv = new TextView(context);
        mFooterTv.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooterTv.setPadding(padding, padding, padding, padding);
        mFooterTv.setVisibility(View.GONE);
        mFooterTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFail) {
                    mFail = false;
                    startLoadMore();
                }
            }
        });
        footer.addView(mFooterTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setOnScrollerListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setHasMoreSlop(int hasMoreSlop) {
        mHasMoreSlop = hasMoreSlop;
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        mHasLoadMore = hasLoadMore;
        mLoading = false;
        mFail = false;
        mFooterTv.setVisibility(View.VISIBLE);
        mFooterTv.setText(hasLoadMore ? "加载中..." : "没有更多了");
    }

    public void setHasLoadMore(List<?> list) {
        setHasLoadMore(list != null && list.size() >= mHasMoreSlop);
    }

    public void onLoadMoreComplete() {
        mLoading = false;
        if (!mFail) {
            mFooterTv.setText(mHasLoadMore ? "加载中..." : "没有更多了");
        }
    }

    public void showFailUI() {
        mLoading = false;
        mFail = true;
        mFooterTv.setVisibility(View.VISIBLE);
        mFooterTv.setText("加载失败，点击重试");
    }

    private void startLoadMore() {
        if (mOnLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        mFooterTv.setVisibility(View.VISIBLE);
        mFooterTv.setText("加载中...");
        mOnLoadMoreListener.loadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (mHasLoadMore && !mLoading && !mFail && dataCount > 0 && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }
}
