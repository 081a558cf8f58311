/*
 * Opens a clicked video's url in a web view with an empty title; a null item at the position is
 * ignored.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.activity.WebViewActivity;
import cn.com.galvevio.ent.model.entity.VideoEntity;

class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final StarInfoActivity activity;

    VideoItemClickListener(StarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoEntity video = (VideoEntity) parent.getAdapter().getItem(position);
        if (video != null) {
            WebViewActivity.start(activity.context, video.url, "");
        }
    }
}
