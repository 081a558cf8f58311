/*
 * Turns a feed entry's type string into an index, and getLayoutRes reads the layout back from
 * layoutIds at that index, so the indexes in getItemType must follow the array's order.
 */
package cn.com.galvevio.ent.adapter.provider;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.ItemTypeProvider;
import cn.com.galvevio.ent.model.entity.FeedEntity;

public class FeedItemProvider implements ItemTypeProvider<FeedEntity> {

    /**
     * Each array position is a view type, so getItemTypeCount reports 7 types here.
     */
    private int[] layoutIds = {
            //normal
            R.layout.adapter_feed_normal,
            //pics
            R.layout.adapter_feed_image,
            //star
            R.layout.adapter_feed_star,
            //recJoy
            R.layout.adapter_feed_joy,
            //recStroke
            R.layout.adapter_feed_journey,
            //vote
            R.layout.adapter_feed_vote,
            //recTopic
            R.layout.adapter_feed_topic,
    };

    @Override
    public int getItemTypeCount() {
        return layoutIds.length;
    }

    @Override
    public int getItemType(int position, FeedEntity entity) {
        // Unlisted type strings keep this default and render with the normal layout; "bpic" is
        // also mapped to it explicitly.
        int index = 0;
        // A switch on a String needs entity.type to be non-null.
        switch (entity.type) {
            case "normal":
                index = 0;
                break;
            case "pics":
                index = 1;
                break;
            case "bpic":
                index = 0;
                break;
            case "star":
                index = 2;
                break;
            case "recJoy":
                index = 3;
                break;
            case "recStroke":
                index = 4;
                break;
            case "vote":
                index = 5;
                break;
            case "recTopic":
                index = 6;
                break;
        }//end switch
        return index;
    }//end

    @Override
    public int getLayoutRes(int viewType) {
        // viewType must lie between 0 and 6, or the array access throws.
        return layoutIds[viewType];
    }
}
