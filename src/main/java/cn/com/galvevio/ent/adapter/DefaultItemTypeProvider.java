/*
 * Item-type provider for String data that reports type 0 for every position, layout resource 0 and
 * a type count of 0.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.base.adapter.ItemTypeProvider;

public class DefaultItemTypeProvider implements ItemTypeProvider<String> {
    @Override
    public int getItemType(int position, String data) {
        return 0;
    }

    @Override
    public int getLayoutRes(int type) {
        return 0;
    }

    @Override
    public int getItemTypeCount() {
        return 0;
    }
}
