/*
 * Callback for a first search request: it hides the progress indicator and shows the results. On
 * failure it marks the result list as failed and shows an error view whose retry runs
 * searchAndRecord.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.SearchResult;
import cn.com.galvevio.ent.model.entity.BaseJson;

class SearchResultCallback extends JsonCallback {
  final SearchActivity activity;

  SearchResultCallback(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onResponse(BaseJson baseJson) {
    // The cast expects this callback to be used only with a request that returns SearchResult.
    SearchResult result = (SearchResult) baseJson;
    handleSearchResult(result);
  }

  public void handleSearchResult(SearchResult result) {
    activity.hideProgress();
    activity.showResultData(result);
  }

  @Override public void onFailure(int errorCode, String errorMessage) {
    activity.hideProgress();
    activity.mResultLv.showFailUI();
    activity.mProgressLayout.showNetError(new SearchResultRetryListener(this));
  }
}
