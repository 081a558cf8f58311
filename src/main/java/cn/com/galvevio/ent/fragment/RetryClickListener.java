/*
 * Retry handler for the journey network error screen. It shows the loading state and reloads the
 * current page, keeping the page number as it is.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final JourneyListCallback callback;

    RetryClickListener(JourneyListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.mProgressLayout.showLoading();
        callback.fragment.loadJourneys();
    }
}
