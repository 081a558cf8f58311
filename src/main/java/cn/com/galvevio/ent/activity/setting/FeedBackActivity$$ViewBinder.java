/*
 * A ButterKnife binder that finds the content_et view in the source, casts it to the activity's
 * mContentEt field, and clears that field again on unbind.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Because the view is required, ButterKnife fails with a message naming this field if
    // content_et is absent.
    view = finder.findRequiredView(source, R.id.content_et, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.content_et, "field 'mContentEt'");
  }

  @Override public void unbind(T target) {
    target.mContentEt = null;
  }
}
