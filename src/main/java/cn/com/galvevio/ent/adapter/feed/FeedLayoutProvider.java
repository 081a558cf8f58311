/*
 * Chooses a row layout for each feed entry from its type string: getItemType turns the type into
 * an index into layoutIds, and getLayoutRes turns that index back into a layout resource, so its
 * argument is a type index, not a list position.
 */
package cn.com.galvevio.ent.adapter.feed;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.ItemTypeProvider;
import cn.com.galvevio.ent.model.entity.FeedEntity;

public class FeedLayoutProvider implements ItemTypeProvider<FeedEntity> {

    private int[] layoutIds = {
            R.layout.adapter_feed_normal,// 普通
            R.layout.adapter_feed_image,// 图片
            R.layout.adapter_feed_star,// 明星
            R.layout.adapter_feed_joy,// 推荐笑话
            R.layout.adapter_feed_journey,// 推荐大家的人生
            R.layout.adapter_feed_vote,// 小调查
            R.layout.adapter_feed_topic// 推荐的专题
    };

    @Override
    public int getItemTypeCount() {
        return layoutIds.length;
    }

    @Override
    public int getItemType(int position, FeedEntity item) {
        int itemViewType = 0;
        // Switching on a null type string throws NullPointerException; unmatched types, like the
        // four listed, fall to 0, the normal layout. For example "vote" gives 5, which
        // getLayoutRes maps to adapter_feed_vote.
        switch (item.type) {
            case "pics":
                itemViewType = 1;
                break;

            case "star":
                itemViewType = 2;
                break;
            case "recJoy":
                itemViewType = 3;
                break;
            case "recStroke":
                itemViewType = 4;
                break;
            case "vote":
                itemViewType = 5;
                break;


            case "recTopic":
                itemViewType = 6;
                break;

            case "normal":
            case "wSubject":
            case "ad":
            case "bpic":
            default:
                break;
        }
        return itemViewType;
    }

    @Override
    public int getLayoutRes(int position) {
        return layoutIds[position];
    }
}
