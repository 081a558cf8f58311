/*
 * Hands comment-count taps to the activity's shared onClick, which tells the source apart by the
 * view passed in. The debouncing base class calls doClick only for the clicks it lets through.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding for the article's comment count; the click goes to
 * ArticleContentActivity.onClick with the clicked view.
 */
class CommentClickListener extends DebouncingOnClickListener {
    final ArticleContentActivity$$ViewBinder binder;
    final ArticleContentActivity activity;

    CommentClickListener(ArticleContentActivity$$ViewBinder binder, ArticleContentActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
