package cn.com.galvevio.ent.fragment;

import android.view.View;

class JourneyRetryListener2 implements View.OnClickListener {
    final JourneyListCallback2 callback;

    JourneyRetryListener2(JourneyListCallback2 callback) {
        this.callback = callback;
    }

    /**
     * Shows the loading state first, then reloads with page unchanged.
     */
    @Override
    public void onClick(View v) {
        this.callback.fragment.mProgressLayout.showLoading();
        this.callback.fragment.loadJourneys();
    }
}
