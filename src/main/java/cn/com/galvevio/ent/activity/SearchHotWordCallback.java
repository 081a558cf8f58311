/*
 * Callback for the hot-word search request. On success it hides the progress indicator and hands
 * the result to the activity's display method. On failure it also marks the result list as failed
 * and shows an error view whose retry repeats the search.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.SearchHotWordResult;
import cn.com.galvevio.ent.model.entity.BaseJson;

class SearchHotWordCallback extends JsonCallback {
  final SearchActivity activity;

  SearchHotWordCallback(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onResponse(BaseJson baseJson) {
    // The cast expects this callback to be used only with a request that returns
    // SearchHotWordResult.
    SearchHotWordResult result = (SearchHotWordResult) baseJson;
    handleHotWordResult(result);
  }

  public void handleHotWordResult(SearchHotWordResult result) {
    activity.hideProgress();
    SearchActivity.callShowHotWordResult(activity, result);
  }

  @Override public void onFailure(int errorCode, String errorMessage) {
    activity.hideProgress();
    activity.mResultLv.showFailUI();
    activity.mProgressLayout.showNetError(new SearchHotWordRetryListener(this));
  }
}
