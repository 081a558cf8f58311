/*
 * Handles gallery page responses. It first ends the refresh animation. On page 1 it replaces the
 * list or shows the empty view; on later pages it appends. A failure also ends the refresh, then
 * shows an error view whose retry reloads the same page.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.MeiTuList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.MeiTuEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class MeiTuResponseCallback extends JsonCallback {
  final MeiTuActivity activity;

  MeiTuResponseCallback(MeiTuActivity activity) {
    this.activity = activity;
  }

  @Override public void onResponse(BaseJson baseJson) {
    MeiTuList result = (MeiTuList) baseJson;

    handleMeiTuList(result);
  }

  public void handleMeiTuList(MeiTuList result) {
    // Both success and failure end the refresh first, so the pull header stops spinning whatever
    // the result.
    activity.mPtrFrame.refreshComplete();

    if (result != null && result.data != null && result.data.list != null) {
      List<MeiTuEntity> list = result.data.list;
      // The page's list goes to the list view, which uses it to decide whether more can be loaded.
      activity.mListView.setHasLoadMore(list);
      // The page was set before the request by the refresh or load-more handler. For example, a
      // refresh sets 1 and leads to replaceAll; load-more sets 2 and leads to addAll.
      if (activity.page == 1) {
        if (!ListUtils.isEmpty(list)) {
          activity.mProgressLayout.showContent();
          activity.adapter.replaceAll(list);
        } else {
          activity.mProgressLayout.showNone();
        }
      } else {
        // Later pages append even an empty list, so the rows already shown stay visible.
        activity.mProgressLayout.showContent();
        activity.adapter.addAll(list);
      }
    } else if (activity.page == 1) {
      activity.mProgressLayout.showNone();
    }
  }

  @Override public void onFailure(int errorCode, String errorMessage) {
    activity.mPtrFrame.refreshComplete();
    activity.mProgressLayout.showNetError(new MeiTuRetryListener(this));
  }
}
