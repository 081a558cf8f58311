/*
 * Back-button click handler made by StarPageActivity$$ViewBinder; the click lands in
 * StarPageActivity.onClick together with the page's other clicks.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base ignores rapid repeat clicks before forwarding to onClick.
 */
class BackClickListener extends DebouncingOnClickListener {
    final StarPageActivity$$ViewBinder binder;
    final StarPageActivity activity;

    BackClickListener(StarPageActivity$$ViewBinder binder, StarPageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // onClick must separate this click from the attention click by the view it gets.
        activity.onClick(v);
    }
}
