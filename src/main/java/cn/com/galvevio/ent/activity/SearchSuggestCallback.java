/*
 * Receives keyword suggestions for the search box. It hides the hot-word and history panel, shows
 * the suggestion list, and replaces the list's rows with the returned strings.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.SearchCore;
import cn.com.galvevio.ent.model.entity.BaseJson;

import java.util.List;

class SearchSuggestCallback extends JsonCallback {
  final SearchTextChangeAction parent;

  SearchSuggestCallback(SearchTextChangeAction parent) {
    this.parent = parent;
  }

  @Override public void onResponse(BaseJson baseJson) {
    SearchCore result = (SearchCore) baseJson;
    handleSuggestions(result);
  }

  public void handleSuggestions(SearchCore result) {
    List<String> list = result.data;
    parent.activity.mHotHistoryLl.setVisibility(View.GONE);
    parent.activity.mSuguestLv.setVisibility(View.VISIBLE);
    parent.activity.relateAdapter.replaceAll(list);
  }

  /**
   * Failures are ignored, so the screen and any earlier suggestions stay as they were.
   */
  @Override public void onFailure(int errorCode, String errorMessage) {

  }
}
