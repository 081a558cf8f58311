/*
 * Sends share-button taps to ArticleContentActivity.onClick. CommentClickListener sends
 * comment-count taps to the same method, so that method must branch on the view it is given.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding for the article's share button; the click goes to
 * ArticleContentActivity.onClick with the clicked view.
 */
class ShareClickListener extends DebouncingOnClickListener {
    final ArticleContentActivity$$ViewBinder binder;
    final ArticleContentActivity activity;

    ShareClickListener(ArticleContentActivity$$ViewBinder binder, ArticleContentActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
