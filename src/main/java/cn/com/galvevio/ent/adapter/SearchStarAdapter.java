/*
 * Binds star search rows with a keyword-highlighted name, an avatar that falls back to
 * default_header, and a follow button. The button's FollowClickListener uses this adapter's api,
 * and its callbacks call notifyDataSetChanged, so the label changes only after the server answers.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.SearchEntity;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.SpannableUtils;

import java.util.List;

public class SearchStarAdapter extends DefaultAdapter<SearchEntity> {

    private String keyword;
    final ApiService api;

    public SearchStarAdapter(Context context, String keyword, List<SearchEntity> data) {
        super(context, data, R.layout.adapter_search_star);
        // The keyword is fixed for the adapter's life; there is no setter, unlike
        // SearchNewsAdapter.
        this.keyword = keyword;
        api = ApiClient.getService();
    }

    @Override
    protected void convert(int position, ViewHolder helper, int viewType, SearchEntity item) {
        helper.setText(R.id.title_tv, SpannableUtils.highlightKeyword(keyword, item.name));
        ImageView headIv = helper.getView(R.id.head_iv);
        ImageLoader2.display(context, item.img, headIv, R.drawable.default_header);
        TextView statusTv = helper.getView(R.id.status_tv);
        bindFollowStatus(statusTv, item);
    }

    private void bindFollowStatus(TextView statusTv, SearchEntity item) {
        if (item.isFollow()) {
            statusTv.setText("已关注");
            // The selected state marks a star that is not yet followed, so the selected style goes
            // with the + 关注 label.
            statusTv.setSelected(false);
        } else {
            statusTv.setText("+ 关注");
            statusTv.setSelected(true);
        }

        // A new listener is attached on each bind, so it always holds the item currently shown in
        // the row.
        statusTv.setOnClickListener(new FollowClickListener(this, item));
    }


}
