/*
 * Maps category entries to feed row layouts, using the entity's categoryid directly as the view
 * type.
 */
package cn.com.galvevio.ent.adapter.provider;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.ItemTypeProvider;
import cn.com.galvevio.ent.model.entity.CategoryEntity;

public class CategoryItemProvider implements ItemTypeProvider<CategoryEntity> {
    @Override
    public int getItemTypeCount() {
        return 10;
    }//end

    @Override
    public int getItemType(int position, CategoryEntity entity) {
        return entity.categoryid;
    }//end

    @Override
    public int getLayoutRes(int viewType) {
        int layoutRes = R.layout.adapter_feed_normal;
        switch (viewType) {
            // Only view type 2 switches to the image layout. Every other id, including negative
            // ones, keeps the preset normal layout; for example, categoryid 5 gives
            // adapter_feed_normal.
            case 2:
                layoutRes = R.layout.adapter_feed_image;
                break;
            default:
                break;
        }// end switch
        return layoutRes;
    }//end
}
