/*
 * Item type provider for String data that declares zero item types and answers 0 to every type and
 * layout query.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.base.adapter.ItemTypeProvider;

public class NullItemProvider implements ItemTypeProvider<String>{

    @Override
    public int getItemTypeCount() {
        return 0;
    }

    @Override
    public int getItemType(int position, String s) {
        return 0;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return 0;
    }


}
