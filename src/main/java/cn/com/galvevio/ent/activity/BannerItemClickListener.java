/*
 * Opens a detail screen when a banner slide is tapped. It reads the slide's entity from the
 * activity's header banner at the tapped position and chooses the screen from the entity's type
 * string.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;

import cn.com.galvevio.ent.model.entity.FocusNewsEntity;
import cn.com.galvevio.ent.view.banner.widget.Banner.base.BaseBanner;

class BannerItemClickListener
  implements BaseBanner.OnItemClickL
{
  final MainActivity activity;
  
  BannerItemClickListener(MainActivity mainActivity)
  {
    activity = mainActivity;
  }
  
  @Override
  public void onItemClick(int position)
  {
    FocusNewsEntity entity = activity.headerBanner.getDataAt(position);
    // The type "pics" goes to the image browser and "normal" goes to the article view with docID
    // and url. Any other type, including null, opens the url in a web view.
    if (TextUtils.equals(entity.type, "pics")) {
      ImageBrowserActivity.start(activity.context, entity.url, entity.docID, entity.title);
    } else if (TextUtils.equals(entity.type, "normal")) {
      ArticleContentActivity.startActivity(activity.context, entity.docID, entity.url);
    } else {
      WebViewActivity.start(activity.context, entity.url, "");
    }
  }
}
