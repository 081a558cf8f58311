package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.base.adapter.ItemTypeProvider;

/**
 * Returns zero for everything: a single view type 0, layout id 0 and a count of 0.
 */
public class DefaultItemTypeProvider implements ItemTypeProvider<String> {
    @Override
    public int getItemViewType(int position, String data) {
        return 0;
    }

    @Override
    public int getLayoutId(int type) {
        return 0;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
