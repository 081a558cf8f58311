/*
 * Click listener for SearchActivity with an empty onClick, so clicks it receives have no effect.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SearchActivity activity;

    EmptyClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
