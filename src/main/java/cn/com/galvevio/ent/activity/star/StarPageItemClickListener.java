/*
 * Opens a clicked feed item by its type. "pics" goes to the image browser, "news" and "video" go
 * to the article screen or a web view, and other types are ignored.
 */
package cn.com.galvevio.ent.activity.star;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.activity.ArticleContentActivity;
import cn.com.galvevio.ent.activity.ImageBrowserActivity;
import cn.com.galvevio.ent.activity.WebViewActivity;
import cn.com.galvevio.ent.model.entity.WeiBoEntity;

class StarPageItemClickListener implements AdapterView.OnItemClickListener {
    final StarPageActivity activity;

    StarPageItemClickListener(StarPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WeiBoEntity weiBo = (WeiBoEntity) parent.getAdapter().getItem(position);
        // A null item at the position is ignored.
        if (weiBo != null) {
            String type = weiBo.type;
            if (TextUtils.equals(type, "pics")) {
                ImageBrowserActivity.start(activity.context, weiBo.wap_url, weiBo.docid, weiBo.title);
            } else if (TextUtils.equals(type, "news") || TextUtils.equals(type, "video")) {
                // The article screen is used only when both docID and docid are non-empty;
                // otherwise the item's url opens in a web view.
                if (!TextUtils.isEmpty(weiBo.docID) && !TextUtils.isEmpty(weiBo.docid)) {
                    // Example: docID "123" gives the article id "123-comos-ent-cms".
                    String articleId = weiBo.docID + "-comos-ent-cms";
                    ArticleContentActivity.startActivity(activity.context, articleId, weiBo.url);
                } else {
                    WebViewActivity.start(activity.context, weiBo.url, "");
                }
            }
        }
    }
}
