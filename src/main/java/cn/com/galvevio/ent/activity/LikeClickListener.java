package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding for the article's like button; the click goes to
 * ArticleContentActivity.onClick with the clicked view.
 */
class LikeClickListener extends DebouncingOnClickListener {
    final ArticleContentActivity$$ViewBinder binder;
    final ArticleContentActivity activity;

    LikeClickListener(ArticleContentActivity$$ViewBinder binder, ArticleContentActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
