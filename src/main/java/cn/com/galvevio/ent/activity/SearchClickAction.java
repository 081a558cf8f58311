/*
 * Rx action for a click stream whose Void items carry no data. Each emission builds an intent for
 * SearchActivity from the activity's context and starts it through the activity.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;

import rx.functions.Action1;

class SearchClickAction
        implements Action1<Void> {
    final MainActivity activity;

    SearchClickAction(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void call(Void aVoid) {
        onSearchClick(aVoid);
    }

    public void onSearchClick(Void aVoid) {
        Intent intent = new Intent(activity.context, SearchActivity.class);
        activity.startActivity(intent);
    }
}
