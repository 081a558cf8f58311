/*
 * Handles taps on the activity carousel by looking up the tapped page in the list given to the
 * banner, then opening that entity's details screen.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.activity.EventDetailsActivity;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.view.banner.widget.Banner.base.BaseBanner;

import java.util.ArrayList;

class JoyBannerClickListener implements BaseBanner.OnItemClickL {
    final FeedAdapter adapter;
    final ArrayList items;

    JoyBannerClickListener(final FeedAdapter adapter, final ArrayList mixList3) {
        this.adapter = adapter;
        items = mixList3;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the same list the banner displays, so index 0 is the star entry
        // whenever one was added.
        JoyEntity entity = (JoyEntity) items.get(position);
        EventDetailsActivity.start(adapter.context2, entity.id);
    }
}
