/*
 * Debounced click handler for a link view on ImageBrowserActivity; rapid repeat taps are dropped
 * and each accepted tap is passed with its view to the activity's onClick.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageBrowserLinkClickListener extends DebouncingOnClickListener {
    final ImageBrowserActivity$$ViewBinder binder;
    final ImageBrowserActivity activity;

    ImageBrowserLinkClickListener(ImageBrowserActivity$$ViewBinder binder, ImageBrowserActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
