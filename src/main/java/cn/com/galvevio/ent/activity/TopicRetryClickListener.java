/*
 * Retry listener that TopicDetailCallback attaches to the network-error view; a click calls the
 * activity's loadData again.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class TopicRetryClickListener implements View.OnClickListener {
    final TopicDetailCallback callback;

    TopicRetryClickListener(TopicDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.loadData();
    }
}
