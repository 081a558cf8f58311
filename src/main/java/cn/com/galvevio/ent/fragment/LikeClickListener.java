/*
 * Toggles the like on a journey row. It reads the JoyEntity stored as the view's tag, shows a
 * loading indicator, and sends an unlike or a like request with type "stroke" depending on the
 * entity's current state. The matching callback hides the indicator and updates the entity.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.JoyEntity;

class LikeClickListener implements View.OnClickListener {

    final JourneyFragment fragment;

    LikeClickListener(JourneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Relies on JourneyAdapter having set the row's entity as the like view's tag.
        JoyEntity tag = (JoyEntity) v.getTag();

        fragment.showLoadingProgress();
        if (tag.isLike()) {
            fragment.api.unlikeUser(RequestParams.buildIdTypeParams(tag.id, "stroke")).enqueue(new UnlikeCallback(this,true,tag));
        } else {
            fragment.api.likeUser(RequestParams.buildIdTypeParams(tag.id, "stroke")).enqueue(new LikeCallback(this,true,tag));
        }
    }
}
