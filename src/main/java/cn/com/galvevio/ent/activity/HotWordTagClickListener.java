/*
 * When a hot-word tag is tapped, reads its item from the tag layout's adapter. If the tag text is
 * non-empty, it becomes the activity keyword and a search starts.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.view.View;

import cn.com.galvevio.ent.model.HotWord;
import cn.com.galvevio.ent.view.FlowTagLayout;
import cn.com.galvevio.ent.view.OnTagClickListener;

class HotWordTagClickListener implements OnTagClickListener {
  final SearchActivity activity;

  HotWordTagClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(FlowTagLayout parent, View view, int position) {
    HotWord.DataBean dataBean = (HotWord.DataBean) parent.getAdapter().getItem(position);
    // TextUtils.isEmpty is true for null as well as "", so a blank tag never starts a search.
    if (!TextUtils.isEmpty(dataBean.tag)) {
      activity.keyword = dataBean.tag;
      activity.search();
    }
  }
}
