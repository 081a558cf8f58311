/*
 * Binds LikeActivity's tab strip and pager fields by view id, with the finder failing the bind
 * when a required view is missing.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.view.ViewPagerFix;

import com.flyco.tablayout.SlidingTabLayout;

public class LikeActivity$$ViewBinder<T extends LikeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  /**
   * Sets both fields to null so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
