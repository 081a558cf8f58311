/*
 * Picks comment row layouts from each entity's ui_type. A value of 0 selects the inner comment
 * layout, and any other value, not only 1, selects the "more" layout.
 */
package cn.com.galvevio.ent.adapter.provider;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.ItemTypeProvider;
import cn.com.galvevio.ent.model.entity.CommentEntity;

public class CommentItemProvider implements ItemTypeProvider<CommentEntity> {
    @Override
    public int getItemTypeCount() {
        return 2;
    }

    @Override
    public int getItemType(int position, CommentEntity entity) {
        return entity.ui_type;
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == 0) {
            return R.layout.adapter_comment_inner;
        } else {
            return R.layout.adapter_comment_more;
        }
    }
}
