/*
 * Handles taps on feed rows. It first records the item's link as read in the activity's store,
 * then opens a screen chosen from the item's type.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.model.entity.FeedEntity;
import cn.com.galvevio.ent.model.entity.ReadStatusEntity;

class FeedItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MainActivity activity;
  
  FeedItemClickListener(MainActivity mainActivity)
  {
    activity = mainActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    FeedEntity entity = (FeedEntity)parent.getAdapter().getItem(position);
    // A null item ends the tap before anything is recorded or opened.
    if (entity == null) {
      return;
    }
    activity.realm.h();
    // The read status is keyed by the item's link string.
    ReadStatusEntity statusEntity = new ReadStatusEntity(entity.link);
    activity.realm.b(statusEntity);
    activity.realm.i();
    if (TextUtils.equals(entity.type, "pics")) {
      ImageBrowserActivity.start(activity.context, entity.link, entity.docID, entity.title);
    } else if (((TextUtils.equals(entity.type, "normal")) || (TextUtils.equals(entity.type, "bpic"))) && (!TextUtils.isEmpty(entity.docID))) {
      // The native article view is used only when the link contains the docID, with
      // "-comos-ent-cms" appended to the id; for example, docID "abc" becomes "abc-comos-ent-cms".
      // Otherwise the link opens in a web view.
      if (entity.link.contains(entity.docID)) {
        ArticleContentActivity.startActivity(activity.context, entity.docID + "-comos-ent-cms", entity.link);
      } else {
        WebViewActivity.start(activity.context, entity.link);
      }
    } else if (TextUtils.equals(entity.type, "recTopic")) {
      Intent intent = new Intent(activity.context, TopicDetailActivity.class);
      intent.putExtra("topic_id", entity.rec.id);
      activity.startActivity(intent);
    } else if (!TextUtils.equals(entity.type, "vote")) {
      WebViewActivity.start(activity.context, entity.link);
    }
  }
}
