/* Stand-in for NineGridImageView (com.jaeger.ninegridimageview, not served on Maven Central): lays out up to
   maxSize images (0 = all) as square cells, one column for one image, two for four, else three. */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridImageView<T> extends ViewGroup {
    private int mMaxSize = 9;
    private int mGap;
    private int mColumnCount;
    private int mRowCount;
    private int mGridSize;
    private List<T> mImgDataList;
    private NineGridImageViewAdapter<T> mAdapter;

    public NineGridImageView(Context context) {
        this(context, null, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The gap is always 4 dp, and attrs is only passed to the superclass, never read. The
        // library's view instead takes its gap and its other settings from XML attributes.
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }

    public void setImagesData(List<T> lists) {
        if (lists == null || lists.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (mMaxSize > 0 && lists.size() > mMaxSize) {
            lists = lists.subList(0, mMaxSize);
        }
        int size = lists.size();
        mColumnCount = size == 1 ? 1 : (size == 4 ? 2 : 3);
        mRowCount = (size + mColumnCount - 1) / mColumnCount;
        removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = mAdapter.generateImageView(getContext());
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onItemImageClick(getContext(), index, mImgDataList);
                }
            });
            addView(imageView, generateDefaultLayoutParams());
            mAdapter.onDisplayImage(getContext(), imageView, lists.get(i));
        }
        mImgDataList = lists;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (mImgDataList != null && !mImgDataList.isEmpty()) {
            mGridSize = (totalWidth - mGap * 2) / 3;
            if (mColumnCount == 1) {
                mGridSize = totalWidth / 2;
            }
            height += mGridSize * mRowCount + mGap * (mRowCount - 1);
            int spec = MeasureSpec.makeMeasureSpec(mGridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int rowNum = i / mColumnCount;
            int columnNum = i % mColumnCount;
            int left = (mGridSize + mGap) * columnNum + getPaddingLeft();
            int top = (mGridSize + mGap) * rowNum + getPaddingTop();
            getChildAt(i).layout(left, top, left + mGridSize, top + mGridSize);
        }
    }
}
