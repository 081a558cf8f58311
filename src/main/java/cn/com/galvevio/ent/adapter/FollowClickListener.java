/*
 * Click handler for a search row's follow button. It sends an unfollow or a follow for the
 * entity's id, chosen by the entity's current state. The matching callback updates the entity, so
 * the state changes only after the server reports success.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;

import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.SearchEntity;

class FollowClickListener implements View.OnClickListener {
    FollowClickListener(SearchStarAdapter adapter, SearchEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }
    @Override
    public void onClick(View v) {
        if (entity.isFollow()) {
            adapter.api.unfollowUser(RequestParams.buildStarParams(entity.id))
                    .enqueue(new UnfollowCallback(this,true));
        } else {
            adapter.api.followUser(RequestParams.buildStarParams(entity.id))
                    .enqueue(new FollowCallback(this,true));
        }
    }
    final SearchStarAdapter adapter;
    final SearchEntity entity;}
