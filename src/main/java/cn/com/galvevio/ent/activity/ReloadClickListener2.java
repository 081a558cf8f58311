package cn.com.galvevio.ent.activity;

import android.view.View;

/**
 * Click handler that restarts the activity's data load through the presenter.
 */
class ReloadClickListener2 implements View.OnClickListener {
    final CommentsCallback presenter;

    ReloadClickListener2(CommentsCallback presenter){
        this.presenter=presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.activity.loadData();
    }
}
