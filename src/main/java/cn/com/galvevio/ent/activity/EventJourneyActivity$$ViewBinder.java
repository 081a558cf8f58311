/*
 * Looks up three views of an EventJourneyActivity by resource id, casts them into the activity's
 * fields, and clears those fields on unbind. Each lookup is required, so ButterKnife fails if any
 * view is absent.
 */
package cn.com.galvevio.ent.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

import com.flyco.tablayout.SlidingTabLayout;

public class EventJourneyActivity$$ViewBinder<T extends EventJourneyActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left_bt, "field 'mTitleLeftBt' and method 'onClick'");
    target.mTitleLeftBt = finder.castView(view, R.id.title_left_bt, "field 'mTitleLeftBt'");
    // The listener goes on the looked-up view and is given this binder and the target.
    view.setOnClickListener(new EventJourneyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.mTitleLeftBt = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
