/*
 * Binds news search results. Each title is built from the current keyword and the item by
 * SpannableUtils, and the item's datetime is shown as it is.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.SearchNewsEntity;
import cn.com.galvevio.ent.utils.SpannableUtils;

public class SearchNewsAdapter extends DefaultAdapter<SearchNewsEntity> {

    private String keyword;

    public SearchNewsAdapter(Context context) {
        super(context, R.layout.adapter_search_news);
    }

    /**
     * Rows bound after this call use the new keyword; rows already on screen keep the old one
     * until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    @Override
    protected void convert(int position, ViewHolder helper, int viewType, SearchNewsEntity item) {
        // An empty or null title is shown as an empty string and is not passed to SpannableUtils.
        if (TextUtils.isEmpty(item.title)) {
            helper.setText(R.id.title_tv, "");
        } else {
            helper.setText(R.id.title_tv, SpannableUtils.buildNewsTitle(keyword, item));
        }

        helper.setText(R.id.time_tv, item.datetime);
    }

}
