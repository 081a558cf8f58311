/* Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base, not served on Maven Central):
   a RecyclerView adapter inflating one layout per item and binding it through convert. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.mContext = context;
        this.mLayoutResId = layoutResId;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int getItemCount() {
        // Counts data items only, unlike the library's adapter, whose count also includes header,
        // footer and load-more rows.
        return mData.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    protected abstract void convert(BaseViewHolder helper, T item);
}
