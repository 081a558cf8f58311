/*
 * Routes a tapped feed item on the main screen by its type string. It opens the image browser, the
 * article screen, topic detail or a web view; vote items do nothing.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.model.entity.FeedEntity;

class MainItemClickListener implements AdapterView.OnItemClickListener {
  final MainActivity activity;

  MainItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    FeedEntity feedEntity = (FeedEntity) adapterView.getAdapter().getItem(i);
    if (feedEntity != null) {
      // "pics" items open the image browser with their link, docID and title.
      if (TextUtils.equals(feedEntity.type, "pics")) {
        ImageBrowserActivity.start(activity.context, feedEntity.link, feedEntity.docID,
            feedEntity.title);
      } else if ((TextUtils.equals(feedEntity.type, "normal") || TextUtils.equals(feedEntity.type, "bpic"))
          && !TextUtils.isEmpty(feedEntity.docID)) {
        // For "normal" or "bpic" items with a docID: if the link contains the docID, the article
        // screen opens with the docID plus a fixed suffix; otherwise the link opens in a web view.
        // For example, docID "abc" in link ".../abc.html" goes to the article screen. The link
        // must be non-null here.
        if (feedEntity.link.contains(feedEntity.docID)) {
          ArticleContentActivity.startActivity(activity.context, feedEntity.docID + "-comos-ent-cms",
              feedEntity.link);
        } else {
          WebViewActivity.start(activity.context, feedEntity.link);
        }
      } else if (TextUtils.equals(feedEntity.type, "recTopic")) {
        // Topic items need a non-null rec, whose id is passed as the "topic_id" extra.
        Intent intent = new Intent(activity.context, TopicDetailActivity.class);
        intent.putExtra("topic_id", feedEntity.rec.id);
        activity.startActivity(intent);
      } else if (!TextUtils.equals(feedEntity.type, "vote")) {
        WebViewActivity.start(activity.context, feedEntity.link);
      }
    }
  }
}
