/*
 * Scroll listener for StarPageActivity's list that reports only changes of scroll state.
 */
package cn.com.galvevio.ent.activity.star;

import android.widget.AbsListView;

/**
 * Feeds the list's scroll state to StarPageActivity, which fades the title bar in and out.
 */
class StarPageScrollListener implements AbsListView.OnScrollListener {
    final StarPageActivity activity;

    StarPageScrollListener(StarPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scrollState is one of AbsListView's SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL or
        // SCROLL_STATE_FLING, so this runs when scrolling starts, changes mode or stops, never for
        // each frame of movement.
        activity.updateTitleAlpha(scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
