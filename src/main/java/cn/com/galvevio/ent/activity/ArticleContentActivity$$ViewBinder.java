/*
 * Wires the views of an article screen into an ArticleContentActivity. bind looks up each view by
 * id in the given source, casts it to its field's type, stores it on the target, and attaches
 * touch or click listeners to four of them. unbind clears the same eight fields. bind must run
 * before the activity reads these fields, and after unbind they are null.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class ArticleContentActivity$$ViewBinder<T extends ArticleContentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener call below acts on the view found
        // just before it.
        View view;
        // findRequiredView fails if the id is absent from source, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.container_web_view, "field 'webViewContainer'");
        target.webViewContainer = finder.castView(view, R.id.container_web_view, "field 'webViewContainer'");
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
        view = finder.findRequiredView(source, R.id.comment_et, "field 'mCommentEt' and method 'onTouched'");
        target.mCommentEt = finder.castView(view, R.id.comment_et, "field 'mCommentEt'");
        // The listener gets both this binder and the target, so its handling can reach the
        // activity.
        view.setOnTouchListener(new ArticleTouchListener(this,target));
        view = finder.findRequiredView(source, R.id.comment_num_tv, "field 'mCommentNumTv' and method 'onClick'");
        target.mCommentNumTv = finder.castView(view, R.id.comment_num_tv, "field 'mCommentNumTv'");
        view.setOnClickListener(new CommentClickListener(this,target));
        view = finder.findRequiredView(source, R.id.like_iv, "field 'mLikeIv' and method 'onClick'");
        target.mLikeIv = finder.castView(view, R.id.like_iv, "field 'mLikeIv'");
        view.setOnClickListener(new LikeClickListener(this,target));
        view = finder.findRequiredView(source, R.id.share_iv, "field 'mShareIv' and method 'onClick'");
        target.mShareIv = finder.castView(view, R.id.share_iv, "field 'mShareIv'");
        view.setOnClickListener(new ShareClickListener(this,target));
        view = finder.findRequiredView(source, R.id.comments_addone, "field 'mAddOneView'");
        target.mAddOneView = finder.castView(view, R.id.comments_addone, "field 'mAddOneView'");
        view = finder.findRequiredView(source, R.id.title_center_tv, "field 'mTitleCenterTv'");
        target.mTitleCenterTv = finder.castView(view, R.id.title_center_tv, "field 'mTitleCenterTv'");
    }

    @Override
    public void unbind(T target) {
        target.webViewContainer = null;
        target.mProgressLayout = null;
        target.mCommentEt = null;
        target.mCommentNumTv = null;
        target.mLikeIv = null;
        target.mShareIv = null;
        target.mAddOneView = null;
        target.mTitleCenterTv = null;
    }
}
