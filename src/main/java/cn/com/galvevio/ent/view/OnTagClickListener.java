/*
 * Callback that FlowTagLayout calls when a tag view is tapped, passing the layout and the tapped
 * view.
 */
package cn.com.galvevio.ent.view;

import android.view.View;

/**
 * Tap on one tag of a FlowTagLayout; position is the adapter position of the tag.
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
