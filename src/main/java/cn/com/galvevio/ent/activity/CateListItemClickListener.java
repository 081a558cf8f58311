/*
 * Opens the matching detail screen when a category list row is tapped, reading the row's
 * CategoryEntity straight from the list's adapter.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.model.entity.CategoryEntity;

class CateListItemClickListener implements AdapterView.OnItemClickListener {

    final CateActivity activity;

    CateListItemClickListener(CateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem is cast to CategoryEntity, so the list's adapter must hold only that type.
        CategoryEntity item = (CategoryEntity) parent.getAdapter().getItem(position);
        // Categories 2 and 6, and items without docID, open in the image browser. Others open as
        // an article whose id is docID plus "-comos-ent-cms", e.g. "123" gives
        // "123-comos-ent-cms".
        if (item.categoryid == 2 || item.categoryid == 6 || TextUtils.isEmpty(item.docID)) {
            // The browser is given wap_url, docid and title, while the article branch below uses
            // docID and url.
            ImageBrowserActivity.start(activity.context, item.wap_url, item.docid, item.title);
        } else {
            String newsId = item.docID + "-comos-ent-cms";
            ArticleContentActivity.startActivity(activity.context, newsId, item.url);
        }

    }
}
