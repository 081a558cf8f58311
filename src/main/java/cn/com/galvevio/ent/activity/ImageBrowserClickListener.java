/*
 * Debounced click handler bound to ImageBrowserActivity; ButterKnife's base class drops rapid
 * repeat taps, and each accepted tap goes with its view to the activity's onClick.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageBrowserClickListener extends DebouncingOnClickListener {
    final ImageBrowserActivity$$ViewBinder binder;
    final ImageBrowserActivity activity;

    ImageBrowserClickListener(ImageBrowserActivity$$ViewBinder binder, ImageBrowserActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
