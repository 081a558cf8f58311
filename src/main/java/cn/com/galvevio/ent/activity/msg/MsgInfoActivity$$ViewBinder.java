/*
 * Connects MsgInfoActivity to its layout. bind finds the title, creation-time, content and
 * progress views in the source and stores them in the activity's fields, and unbind sets those
 * fields back to null.
 */
package cn.com.galvevio.ent.activity.msg;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class MsgInfoActivity$$ViewBinder<T extends MsgInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.create_time_tv, "field 'mCreateTimeTv'");
    target.mCreateTimeTv = finder.castView(view, R.id.create_time_tv, "field 'mCreateTimeTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mCreateTimeTv = null;
    target.mContentTv = null;
    target.mProgressLayout = null;
  }
}
