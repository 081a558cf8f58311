/*
 * Handles the server answer to a journey like request. On success it marks the entity liked,
 * raises its count, shows the new count in the captured page view and reports the event through
 * EventReporter. A failure changes nothing, so the next tap sends a like again.
 */
package cn.com.galvevio.ent.banner;

import android.view.View;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.utils.EventReporter;

class JourneyLikeCallback extends JsonCallback<BaseJson> {

    final FeedJourneyBanner banner;
    final JoyEntity entity;
    final View view;

    JourneyLikeCallback(FeedJourneyBanner banner, boolean showPd, JoyEntity entity, View view) {
        super(showPd);
        this.banner = banner;
        this.entity = entity;
        this.view = view;
    }

    @Override
    public void onFailure(int code, String text) {

    }

    @Override
    public void onResponse(BaseJson response) {
        entity.setLiked();
        entity.setLikeNumPlus();
        // The count is looked up in this page's own view, because the banner's field may point at
        // a later page.
        TextView likeNumText = (TextView) view.findViewById(R.id.like_num_tv);
        if (likeNumText != null) {
            likeNumText.setText(entity.like_num);
        }
        EventReporter.reportStroke();
    }
}
