/*
 * Renders a list of tag chips from adapter_tag_event for a BaseAdapter host. Despite the generic
 * T, getView casts each item to JoyInfo.DataBean.InfoBean.TagsBean. Tags that carry a star_uid get
 * the highlighted stroke style and stay enabled; the rest are greyed and disabled. addItems
 * appends and notifies, and replaceItems clears first and then goes through addItems.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.model.JoyInfo;

import java.util.ArrayList;
import java.util.List;

public class TagEventAdapter<T> extends BaseAdapter {
    private int defaultColor;
    private final LayoutInflater inflater;
    private final List<T> items;
    private final Context context;
    private int selectedColor;

    public TagEventAdapter(Context context) {
        this.context = context;
        // Both colours are parsed once here and reused for every chip.
        this.defaultColor = Color.parseColor("#999999");
        this.selectedColor = Color.parseColor("#f97a6d");
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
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
        // A new view is inflated on every call and the passed-in view is not used. Passing the
        // parent with attachToRoot false lets layout params come from it without attaching the
        // view.
        View inflate = this.inflater.inflate(R.layout.adapter_tag_event, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tags_tv);
        JoyInfo.DataBean.InfoBean.TagsBean tagsBean = (JoyInfo.DataBean.InfoBean.TagsBean) this.items.get(position);
        // A null or empty star_uid marks the chip as plain and disabled.
        if (TextUtils.isEmpty(tagsBean.star_uid)) {
            textView.setBackgroundResource(R.drawable.corners_999);
            textView.setTextColor(this.defaultColor);
            textView.setEnabled(false);
        } else {
            textView.setBackgroundResource(R.drawable.stroke_f97a6d);
            textView.setTextColor(this.selectedColor);
            textView.setEnabled(true);
        }
        textView.setText(tagsBean.name);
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
