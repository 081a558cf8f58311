/*
 * Binds UserLevelActivity's three annotated fields to their views by id and sets them back to null
 * on unbind. findRequiredView throws if an id is missing from the layout, using the quoted field
 * description in its message. castView converts each view to the field's type.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class UserLevelActivity$$ViewBinder<T extends UserLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_level_view, "field 'mUserLevelView'");
    target.mUserLevelView = finder.castView(view, R.id.user_level_view, "field 'mUserLevelView'");
    view = finder.findRequiredView(source, R.id.tl, "field 'mTl'");
    target.mTl = finder.castView(view, R.id.tl, "field 'mTl'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
  }

  @Override public void unbind(T target) {
    target.mUserLevelView = null;
    target.mTl = null;
    target.mVp = null;
  }
}
