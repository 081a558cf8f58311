/*
 * Base ListView adapter: getView inflates a row only when none is recycled, keeps the row's
 * ViewHolder in the view's tag, and hands position, holder, view type and item to the subclass's
 * convert. An ItemTypeProvider, when set, supplies the type count, each item's type and each
 * type's layout; otherwise every row is type 0 from layoutId. The mutators change the items list
 * and then call notifyDataSetChanged.
 */
package cn.com.galvevio.ent.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List adapter over a list of items. Rows are inflated from one layout, or from the layout an
 * ItemTypeProvider gives for each view type, and bound in convert.
 */
public abstract class DefaultAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> items;
    private int layoutId;
    private ItemTypeProvider<T> provider;

    public DefaultAdapter(Context context, int layoutId) {
        // The cast picks the List overload; a bare null would match the array overload too.
        this(context, (List<T>) null, layoutId);
    }

    public DefaultAdapter(Context context, T[] items, int layoutId) {
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that add and remove can
        // change.
        this(context, items == null ? null : new ArrayList<>(Arrays.asList(items)), layoutId);
    }

    public DefaultAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        // A given list is kept, not copied, so the adapter's changes show in the caller's list.
        this.items = items == null ? new ArrayList<T>() : items;
        this.layoutId = layoutId;
    }

    public DefaultAdapter(Context context, List<T> items, ItemTypeProvider<T> provider) {
        this(context, items, 0);
        this.provider = provider;
    }

    protected abstract void convert(int position, ViewHolder holder, int viewType, T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type.
        return provider == null ? 1 : Math.max(1, provider.getItemTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        return provider == null ? 0 : provider.getItemType(position, getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            int layout = provider == null ? layoutId : provider.getLayoutRes(viewType);
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            // ListView passes back only views of the same type, so the tagged holder matches this
            // row's layout.
            holder = (ViewHolder) convertView.getTag();
        }
        convert(position, holder, viewType, getItem(position));
        return convertView;
    }

    public List<T> getItems() {
        return items;
    }

    public void replaceAll(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void remove(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeAt(int position, boolean notify) {
        items.remove(position);
        // With notify set to false, the caller must call notifyDataSetChanged after batching
        // removals.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
