/*
 * Forwards clicks on a bound view to SendCommentActivity.onClick; the ButterKnife
 * DebouncingOnClickListener base ignores taps that follow each other too quickly.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendCommentClickListener extends DebouncingOnClickListener {
    final SendCommentActivity$$ViewBinder binder;
    final SendCommentActivity activity;

    SendCommentClickListener(SendCommentActivity$$ViewBinder binder, SendCommentActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
