/*
 * Relays a like tap to TopicDetailActivity.onClick. The share listener in the same package does
 * the same, so that method tells the two apart only by the view it receives.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder; rapid repeat clicks are dropped and the view goes unchanged to
 * TopicDetailActivity.onClick.
 */
class TopicDetailLikeClickListener extends DebouncingOnClickListener {
    final TopicDetailActivity$$ViewBinder binder;
    final TopicDetailActivity activity;

    TopicDetailLikeClickListener(TopicDetailActivity$$ViewBinder binder, TopicDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
