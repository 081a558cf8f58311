/*
 * ButterKnife binder that assigns the view with id time_line to StarOnlineNotifyFragment.mTimeLine
 * on bind and sets it back to null on unbind.
 */
package cn.com.galvevio.ent.fragment;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.view.TimeLineView;

public class StarOnlineNotifyFragment$$ViewBinder<T extends StarOnlineNotifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mTimeLine = (TimeLineView) finder.castView(finder.findRequiredView(source, R.id.time_line,
        "field 'mTimeLine'"), R.id.time_line, "field 'mTimeLine'");
  }

  @Override public void unbind(T target) {
    target.mTimeLine = null;
  }
}
