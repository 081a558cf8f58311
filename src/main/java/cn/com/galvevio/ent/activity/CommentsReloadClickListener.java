package cn.com.galvevio.ent.activity;

import android.view.View;

/**
 * Click handler that restarts the activity's data load through the presenter.
 */
class CommentsReloadClickListener implements View.OnClickListener {
    final CommentsCallback presenter;

    CommentsReloadClickListener(CommentsCallback presenter){
        this.presenter=presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.activity.loadData();
    }
}
