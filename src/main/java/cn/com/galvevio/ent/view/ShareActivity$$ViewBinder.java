/*
 * Wires a ShareActivity to its layout. bind looks up each view by resource id in the source,
 * stores the weibo TextView and the main layout in the target's fields, and gives seven clickable
 * views a debouncing listener that forwards every click to the target's single onClick. unbind
 * clears only the two stored fields; it does not remove the listeners. Each description string
 * passed to findRequiredView names the field or method that the failed lookup was meant for.
 */
package cn.com.galvevio.ent.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.galvevio.ent.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The weibo view both fills a field and gets a listener, so it is looked up once and that
        // one view is reused for both steps.
        view = finder.findRequiredView(source, R.id.weibo, "field 'mWeiboTv' and method 'onClick'");
        target.mWeiboTv = (TextView) finder.castView(view, R.id.weibo, "field 'mWeiboTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // main_layout is only stored, with no click handling.
        target.mView = finder.findRequiredView(source, R.id.main_layout, "field 'mView'");
        // From here on the ids only need a listener, so the found view is reused in the local
        // variable and never stored in the target.
        view = finder.findRequiredView(source, R.id.weixin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frient_circle, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.qq, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.qzone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.link, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.close_bt, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields set in bind are cleared here.
     */
    @Override
    public void unbind(T target) {
        target.mWeiboTv = null;
        target.mView = null;
    }
}
