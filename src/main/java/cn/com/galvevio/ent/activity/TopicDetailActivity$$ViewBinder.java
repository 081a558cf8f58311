/*
 * Connects the topic detail layout to TopicDetailActivity. bind looks up eight views by resource
 * id through the finder, casts each into the matching field of the target, and attaches listener
 * objects to three of them. unbind nulls the same eight fields. A required lookup fails with the
 * field named in its description string when the id is absent, so every listed id must exist in
 * the layout.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TopicDetailActivity$$ViewBinder<T extends cn.com.galvevio.ent.activity.TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
    // The comment field gets both its field and a touch listener; the description string names
    // onTouched as the activity method this listener serves.
    view = finder.findRequiredView(source, R.id.comment_et, "field 'mCommentEt' and method 'onTouched'");
    target.mCommentEt = finder.castView(view, R.id.comment_et, "field 'mCommentEt'");
    view.setOnTouchListener(new TopicDetailTouchListener(this, target));
    view = finder.findRequiredView(source, R.id.comment_num_tv, "field 'mCommentNumTv'");
    target.mCommentNumTv = finder.castView(view, R.id.comment_num_tv, "field 'mCommentNumTv'");
    // Like and share each get their own click listener, while the activity handles both in one
    // onClick that switches on the view id.
    view = finder.findRequiredView(source, R.id.like_iv, "field 'mLikeIv' and method 'onClick'");
    target.mLikeIv = finder.castView(view, R.id.like_iv, "field 'mLikeIv'");
    view.setOnClickListener(new TopicDetailLikeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.share_iv, "field 'mShareIv' and method 'onClick'");
    target.mShareIv = finder.castView(view, R.id.share_iv, "field 'mShareIv'");
    view.setOnClickListener(new TopicDetailShareClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ptr_layout, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.ptr_layout, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle_tv'");
    target.mTitle_tv = finder.castView(view, R.id.title_tv, "field 'mTitle_tv'");
  }

  /**
   * Only the fields are cleared here; the listeners set during bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mProgressLayout = null;
    target.mCommentEt = null;
    target.mCommentNumTv = null;
    target.mLikeIv = null;
    target.mShareIv = null;
    target.mPtrLayout = null;
    target.mTitle_tv = null;
  }
}
