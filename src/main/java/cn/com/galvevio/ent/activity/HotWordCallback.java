/*
 * Receives the hot-word response for the search screen and switches the progress layout to
 * content. It shows the returned tags in the tag group, or hides the group when the data list is
 * null. On failure it shows the network error view, whose retry button reloads the activity's
 * data.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.HotWord;
import cn.com.galvevio.ent.model.entity.BaseJson;

import java.util.List;

class HotWordCallback extends JsonCallback {
  final SearchActivity activity;

  HotWordCallback(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onResponse(BaseJson baseJson) {
    // The cast expects this callback to be used only for the hot-word request; any other BaseJson
    // subtype would throw ClassCastException.
    HotWord result = (HotWord) baseJson;
    handleHotWord(result);
  }

  public void handleHotWord(HotWord result) {
    activity.mProgressLayout.showContent();
    List<HotWord.DataBean> list = result.data;
    // Only a null list hides the group; an empty list still makes the group visible, with no tags
    // added.
    if (list != null) {
      activity.mTagGroup.setVisibility(View.VISIBLE);
      activity.tagAdapter.addItems(list);
    } else {
      activity.mTagGroup.setVisibility(View.GONE);
    }
  }

  @Override public void onFailure(int errorCode, String errorMessage) {
    activity.mProgressLayout.showNetError(new HotWordRetryListener(this));
  }
}
