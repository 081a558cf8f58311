/*
 * Rx action that opens the search screen from the main activity each time its source emits; the
 * Void value is ignored.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;

import rx.functions.Action1;

class SearchLaunchAction implements Action1<Void> {
  final MainActivity activity;

  SearchLaunchAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Void aVoid) {
    Intent intent = new Intent(activity.context, SearchActivity.class);
    activity.startActivity(intent);
  }
}
