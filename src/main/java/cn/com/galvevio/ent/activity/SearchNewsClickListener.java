/*
 * Opens a tapped search result. Type 5 goes to the image browser. Otherwise a non-empty docID
 * opens the article screen with a fixed suffix on the docID, and any other item opens its wap_url
 * in a web view.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.model.entity.SearchNewsEntity;

class SearchNewsClickListener implements AdapterView.OnItemClickListener {
  final SearchActivity activity;

  SearchNewsClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    SearchNewsEntity newsEntity = (SearchNewsEntity) adapterView.getAdapter().getItem(i);
    if (newsEntity != null) {
      // The type check comes first, so a type-5 item that has a docID still opens the image
      // browser.
      if (newsEntity.type == 5) {
        ImageBrowserActivity.start(activity.mContext, newsEntity.url, newsEntity.id,
            newsEntity.title);
      } else if (!TextUtils.isEmpty(newsEntity.docID)) {
        // The article screen gets url, while the web view fallback uses wap_url.
        ArticleContentActivity.startActivity(activity.mContext, newsEntity.docID + "-comos-ent-cms",
            newsEntity.url);
      } else {
        WebViewActivity.start(activity.mContext, newsEntity.wap_url);
      }
    }
  }
}
