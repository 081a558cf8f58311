/*
 * Handles taps on the journey carousel. It ignores the tapped position, always opening
 * EventJourneyActivity with initTab set to 1, through the feed adapter's context.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Intent;

import cn.com.galvevio.ent.activity.EventJourneyActivity;
import cn.com.galvevio.ent.view.banner.widget.Banner.base.BaseBanner;

class JourneyBannerClickListener implements BaseBanner.OnItemClickL {
    final FeedAdapter adapter;

    JourneyBannerClickListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(adapter.context2, EventJourneyActivity.class);
        intent.putExtra("initTab", 1);
        adapter.context2.startActivity(intent);
    }
}
