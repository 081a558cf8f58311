/*
 * Types must run from 0 to getItemTypeCount() minus 1, and getLayoutRes must cover each of them.
 */
package cn.com.galvevio.ent.base.adapter;

/**
 * Gives DefaultAdapter the view type of each item and the layout of each view type.
 */
public interface ItemTypeProvider<T> {

    int getItemTypeCount();

    int getItemType(int position, T t);

    int getLayoutRes(int viewType);
}
