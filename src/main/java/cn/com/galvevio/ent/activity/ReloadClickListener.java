/*
 * Retry action for the category list. It sets the progress layout back to loading before calling
 * loadData, and reaches the activity through its CategoryListCallback.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class ReloadClickListener implements android.view.View.OnClickListener {
    final  CategoryListCallback callback;

    ReloadClickListener(CategoryListCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.mProgressLayout.showLoading();
        this.callback.activity.loadData();
    }
}
