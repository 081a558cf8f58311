/*
 * Renders search hot words as tag views. Each getView inflates adapter_tag_search and sets the tag
 * text from HotWord.DataBean, casting items despite the generic T. addItems appends and notifies.
 * replaceItems clears and reuses addItems, so a replace triggers a single notify.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.model.HotWord;

import java.util.ArrayList;
import java.util.List;

public class TagSearchAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;

    public TagSearchAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflated with a null root, so the layout's root params are not resolved against the
        // parent, and a new view is made on every call.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_tag_search, null);
        ((TextView) inflate.findViewById(R.id.tags_tv)).setText(((HotWord.DataBean) this.items.get(position)).tag);
        return inflate;
    }

    public void addItems(List<T> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> list) {
        this.items.clear();
        addItems(list);
    }
}
