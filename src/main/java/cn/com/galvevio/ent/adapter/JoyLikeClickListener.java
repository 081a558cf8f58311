package cn.com.galvevio.ent.adapter;

import android.view.View;

import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.JoyEntity;

/**
 * Likes or unlikes one event. The type is derived from the row's view type captured at bind
 * time (0 is an event).
 */
class JoyLikeClickListener implements View.OnClickListener {
    JoyLikeClickListener(JoyAdapter adapter, int position, JoyEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }
    @Override
    public void onClick(View v) {
        String type = position==0 ? "joy" : "stroke";
        // The choice follows the local like state, which changes only when a response arrives.
        if (entity.isLike()) {
            adapter.api.unlikeUser(RequestParams.buildIdTypeParams(entity.id,type))
                    .enqueue(new UnlikeCallback(this,true));
        } else {
            adapter.api.likeUser(RequestParams.buildIdTypeParams(entity.id,type))
                    .enqueue(new LikeCallback(this,true,type));
        }
    }
    final int position;
    final JoyAdapter adapter;
    final JoyEntity entity;}
