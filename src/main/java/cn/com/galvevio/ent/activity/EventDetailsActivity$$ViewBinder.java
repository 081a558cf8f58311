/*
 * Binds EventDetailsActivity's annotated view fields to views found in the given source, and
 * clears them again. bind looks up each of the seventeen ids with findRequiredView, casts the
 * result to the field's declared type and stores it on the target. join_bt also gets a click
 * listener that forwards to the target's onClick. unbind only nulls those same fields, so the
 * activity must not touch them after it runs.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.R;

public class EventDetailsActivity$$ViewBinder<T extends EventDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Called with the activity as target, and the Finder decides how ids are resolved against
     * source. A missing id makes findRequiredView throw, and a view of the wrong class makes
     * castView throw, with the quoted description naming the field in the message. So the layout
     * must hold every id here, each with the matching view type.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        // One local holds each looked-up view in turn until it is cast. After the last pair it
        // still refers to join_bt, which is what receives the listener below.
        View view;
        view = finder.findRequiredView(source, R.id.img_iv, "field 'mImgIv'");
        target.mImgIv = finder.castView(view, R.id.img_iv, "field 'mImgIv'");
        view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
        target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");
        view = finder.findRequiredView(source, R.id.tag_group, "field 'mTagGroup'");
        target.mTagGroup = finder.castView(view, R.id.tag_group, "field 'mTagGroup'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
        target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
        view = finder.findRequiredView(source, R.id.money_symbol, "field 'mMoneySymbol'");
        target.mMoneySymbol = finder.castView(view, R.id.money_symbol, "field 'mMoneySymbol'");
        view = finder.findRequiredView(source, R.id.apply_time_tv, "field 'mApplyTimeTv'");
        target.mApplyTimeTv = finder.castView(view, R.id.apply_time_tv, "field 'mApplyTimeTv'");
        view = finder.findRequiredView(source, R.id.start_time_tv, "field 'mStartTimeTv'");
        target.mStartTimeTv = finder.castView(view, R.id.start_time_tv, "field 'mStartTimeTv'");
        view = finder.findRequiredView(source, R.id.limita_tv, "field 'mLimitaTv'");
        target.mLimitaTv = finder.castView(view, R.id.limita_tv, "field 'mLimitaTv'");
        view = finder.findRequiredView(source, R.id.info_tv, "field 'mInfoTv'");
        target.mInfoTv = finder.castView(view, R.id.info_tv, "field 'mInfoTv'");
        view = finder.findRequiredView(source, R.id.daojishi_tv, "field 'mDaoJiShiTv'");
        target.mDaoJiShiTv = finder.castView(view, R.id.daojishi_tv, "field 'mDaoJiShiTv'");
        view = finder.findRequiredView(source, R.id.join_num_tv, "field 'mJoinNumTv'");
        target.mJoinNumTv = finder.castView(view, R.id.join_num_tv, "field 'mJoinNumTv'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
        target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
        view = finder.findRequiredView(source, R.id.prize_tv, "field 'mPrizeTv'");
        target.mPrizeTv = finder.castView(view, R.id.prize_tv, "field 'mPrizeTv'");
        // The description also names onClick, so an error for a missing join_bt reports both
        // bindings that depend on it.
        view = finder.findRequiredView(source, R.id.join_bt, "field 'mJoinBt' and method 'onClick'");
        target.mJoinBt = finder.castView(view, R.id.join_bt, "field 'mJoinBt'");
        // DebouncingOnClickListener drops clicks that arrive before its re-enable, which is posted
        // back to the main thread, so a fast double tap reaches onClick once. doClick passes the
        // clicked view through unchanged.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                }
        );
    }

    /**
     * Clears each field bound above. Only the activity's reference to the button is dropped: the
     * click listener set on join_bt is not removed here.
     */
    @Override
    public void unbind(T target) {
        target.mImgIv = null;
        target.mStatusTv = null;
        target.mTagGroup = null;
        target.mPriceTv = null;
        target.mMoneySymbol = null;
        target.mApplyTimeTv = null;
        target.mStartTimeTv = null;
        target.mLimitaTv = null;
        target.mInfoTv = null;
        target.mDaoJiShiTv = null;
        target.mJoinNumTv = null;
        target.mRecyclerView = null;
        target.mProgressLayout = null;
        target.mTitleTv = null;
        target.mLocationTv = null;
        target.mPrizeTv = null;
        target.mJoinBt = null;
    }
}
