/*
 * Callback for a next-page search request. It hides the progress indicator, ends the list's
 * load-more state and passes the result to the activity's display method. On failure the list
 * shows its failure UI, and no retry view is offered.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.SearchResult;
import cn.com.galvevio.ent.model.entity.BaseJson;

class SearchMoreResultCallback extends JsonCallback {
  final SearchActivity activity;

  SearchMoreResultCallback(SearchActivity activity, boolean hasCache, boolean isSwitch) {
    // The hasCache and isSwitch flags are passed unchanged to JsonCallback.
    super(hasCache, isSwitch);
    this.activity = activity;
  }

  @Override public void onResponse(BaseJson baseJson) {
    SearchResult result = (SearchResult) baseJson;
    handleMoreResult(result);
  }

  public void handleMoreResult(SearchResult result) {
    activity.hideProgress();
    activity.mResultLv.onLoadMoreComplete();
    activity.showResultData(result);
  }

  @Override public void onFailure(int errorCode, String errorMessage) {
    activity.hideProgress();
    activity.mResultLv.showFailUI();
  }
}
