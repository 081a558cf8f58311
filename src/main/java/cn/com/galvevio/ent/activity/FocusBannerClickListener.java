/*
 * Opens the item tapped in the main activity's header banner, choosing the screen by the entity's
 * type. "pics" opens the image browser with url, docID and title, and "normal" opens the article
 * screen with docID and url. Any other type, null included since TextUtils.equals is
 * null-tolerant, falls back to a web view of the url.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;

import cn.com.galvevio.ent.model.entity.FocusNewsEntity;
import cn.com.galvevio.ent.view.banner.widget.Banner.base.BaseBanner;

class FocusBannerClickListener implements BaseBanner.OnItemClickL    {

    final MainActivity activity;

    FocusBannerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        FocusNewsEntity entity = activity.headerBanner.getDataAt(position);
        if (TextUtils.equals(entity.type, "pics")) {
            ImageBrowserActivity.start(activity.context, entity.url, entity.docID, entity.title);
        } else if (TextUtils.equals(entity.type, "normal")) {
            ArticleContentActivity.startActivity(activity.context, entity.docID, entity.url);
        } else {
            WebViewActivity.start(activity.context, entity.url, "");
        }
    }
}
