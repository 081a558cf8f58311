/*
 * Retry tap for a failed first page of topics. It shows the loading view again, then reloads with
 * page still at 1.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class TopicListRetryListener implements View.OnClickListener {

    final TopicListCallback listCallback;

    TopicListRetryListener(TopicListCallback listCallback){
        this.listCallback=listCallback;
    }

    @Override
    public void onClick(View v) {
        listCallback.activity.mProgressLayout.showLoading();
        listCallback.activity.loadData();
    }
}
