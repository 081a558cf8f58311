/*
 * Puts the list back into its loading state before calling loadData, so the error view gives way
 * to the spinner while the request runs.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

/**
 * Retry handler of CateDataCallback's error view: shows loading and reloads the current page.
 */
class CateRetryListener implements View.OnClickListener {
    final CateDataCallback parent;

    CateRetryListener(CateDataCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.mProgressLayout.showLoading();
        parent.activity.loadData();
    }
}
