package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.model.MainCateList;

class CateItemClickListener implements AdapterView.OnItemClickListener   {

    final MainActivity activity;

    CateItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The clicked position indexes getItems directly, so it must match the adapter's current
        // list.
        MainCateList.DataBean data = activity.cateAdapter.getItems().get(position);
        // Categories without a list id open the picture gallery
        if (TextUtils.isEmpty(data.Lid)) {
            Intent intent = new Intent(activity.context, MeiTuActivity.class);
            activity.startActivity(intent);
        } else {
            // Lid, pageId and column are passed under the extra keys lid, pageid and title.
            Intent intent = new Intent(activity.context, CateActivity.class);
            intent.putExtra("lid", data.Lid);
            intent.putExtra("pageid", data.pageId);
            intent.putExtra("title", data.column);
            activity.startActivity(intent);
        }

    }
}
