/*
 * Click handler for a star list row's follow area. It shows the activity's loading progress, then
 * sends a follow or an unfollow for the star's uid, chosen by the entity's current state. The
 * matching star callback handles the reply.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;

import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.StarEntity;

class StarFollowClickListener implements View.OnClickListener {
    StarFollowClickListener(StarListAdapter adapter, StarEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Progress is shown on every click, before the request is queued.
        adapter.activity.showLoadingProgress();
        if (entity.isFollow()) {
            adapter.api
                    .unfollowUser(RequestParams.buildStarParams(entity.star_uid))
                    .enqueue(new StarUnfollowCallback(this,true));
        } else {
            adapter.api
                    .followUser(RequestParams.buildStarParams(entity.star_uid))
                    .enqueue(new StarFollowCallback(this,true));
        }
    }
    final StarListAdapter adapter;
    final StarEntity entity;}
