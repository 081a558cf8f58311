package cn.com.galvevio.ent.activity;

import android.view.View;

/**
 * Retry handler that shows loading, then reloads the activity held by the given
 * CategoryListCallback.
 */
class ReloadClickListener implements android.view.View.OnClickListener {
    final  CategoryListCallback activity;

    ReloadClickListener(CategoryListCallback activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.activity.mProgressLayout.showLoading();
        this.activity.activity.loadData();
    }
}
