/*
 * Handles the server answer to a journey unlike request. On success it marks the entity not liked,
 * lowers its count and shows the new count in the captured page view. A failure leaves everything
 * unchanged, so the next tap retries the unlike.
 */
package cn.com.galvevio.ent.banner;

import android.view.View;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.JoyEntity;

class JourneyUnlikeCallback extends JsonCallback<BaseJson> {

    final FeedJourneyBanner banner;
    final JoyEntity entity;
    final View view;

    JourneyUnlikeCallback(FeedJourneyBanner banner, boolean showPd, JoyEntity entity, View view) {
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
        entity.setUnLike();
        entity.setLikeNumLess();
        // The count is looked up in this page's view, not in the banner's field, which is
        // reassigned for each new page.
        TextView likeNumText = (TextView) view.findViewById(R.id.like_num_tv);
        if (likeNumText != null) {
            likeNumText.setText(entity.like_num);
        }
    }
}
