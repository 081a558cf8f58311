/*
 * Binds the subject screen's layout to its activity: bind looks up five required views by id,
 * casts each into the matching field of the target, and gives the comment box a touch listener
 * that forwards to the activity's onTouched. unbind nulls the same five fields, so the fields hold
 * views only between the two calls.
 */
package cn.com.galvevio.ent.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class SubjectActivity$$ViewBinder<T extends cn.com.galvevio.ent.activity.SubjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // source, so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.comment_et, "field 'mCommentEt' and method 'onTouched'");
    target.mCommentEt = finder.castView(view, R.id.comment_et, "field 'mCommentEt'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouched(v, event);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_num_tv, "field 'mCommentNumTv'");
    target.mCommentNumTv = finder.castView(view, R.id.comment_num_tv, "field 'mCommentNumTv'");
    view = finder.findRequiredView(source, R.id.like_iv, "field 'mLikeIv'");
    target.mLikeIv = finder.castView(view, R.id.like_iv, "field 'mLikeIv'");
    view = finder.findRequiredView(source, R.id.share_iv, "field 'mShareIv'");
    target.mShareIv = finder.castView(view, R.id.share_iv, "field 'mShareIv'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mCommentEt = null;
    target.mCommentNumTv = null;
    target.mLikeIv = null;
    target.mShareIv = null;
  }
}
