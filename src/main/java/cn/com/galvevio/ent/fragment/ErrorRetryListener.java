package cn.com.galvevio.ent.fragment;

import android.view.View;

/**
 * Shows the loading view first, so the error view is replaced while the request for the current
 * page runs.
 */
class ErrorRetryListener implements View.OnClickListener {
    final EventListCallback parent;

    ErrorRetryListener(EventListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.mProgressLayout.showLoading();
        parent.fragment.loadEvents();
    }

}
