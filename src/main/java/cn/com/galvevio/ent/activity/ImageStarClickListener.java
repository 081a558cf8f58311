/*
 * Debounced click handler for ImageStarActivity; rapid repeat taps are dropped and each accepted
 * tap calls the activity's no-argument onClick, so the tapped view is not passed on.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageStarClickListener extends DebouncingOnClickListener {
    final ImageStarActivity$$ViewBinder binder;
    final ImageStarActivity activity;

    ImageStarClickListener(ImageStarActivity$$ViewBinder binder, ImageStarActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
