/*
 * Click listener for a star card that opens the star's page through StarPageActivity.start. It
 * uses the owning FeedStarBanner's context and the star_uid of the RankStarEntity fixed at
 * construction.
 */
package cn.com.galvevio.ent.banner;

import android.view.View;

import cn.com.galvevio.ent.activity.star.StarPageActivity;
import cn.com.galvevio.ent.model.entity.RankStarEntity;

class StarCardClickListener implements View.OnClickListener {
    final FeedStarBanner banner;
    final RankStarEntity entity;

    StarCardClickListener(FeedStarBanner banner, RankStarEntity entity) {
        this.banner = banner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        StarPageActivity.start(banner.mContext, entity.star_uid);
    }
}
