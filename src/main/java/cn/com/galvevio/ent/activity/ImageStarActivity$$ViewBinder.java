/*
 * Binds the pager and page-number views of an ImageStarActivity and sends back-button clicks to
 * it. bind must succeed before unbind clears the two fields.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.galvevio.ent.R;

public class ImageStarActivity$$ViewBinder<T extends ImageStarActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.pv_pagenum, "field 'mPvPagenum'");
        target.mPvPagenum = finder.castView(view, R.id.pv_pagenum, "field 'mPvPagenum'");
        view = finder.findRequiredView(source, R.id.title_left_bt, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                // The target's onClick takes no arguments, so the clicked view is not passed
                // along; debouncing still filters rapid repeat taps.
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.mPvPagenum = null;
    }
}
