/*
 * Row holder for DefaultAdapter: the constructor stores the holder as the row's tag, and getView
 * finds a child by id once and then serves it from a SparseArray cache; the setters return this so
 * calls can be chained.
 */
package cn.com.galvevio.ent.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one list row: its root view and the child views already looked up by id.
 */
public class ViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not in the row caches null, so it is searched again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong class fails at the caller, for example
        // setText on an id that is not a TextView throws ClassCastException.
        return (V) view;
    }

    public View findViewById(int viewId) {
        return getView(viewId);
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
