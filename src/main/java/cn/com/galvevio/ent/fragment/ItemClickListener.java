/*
 * Opens the details screen for the tapped row of an EventFragment list, passing the id of the
 * JoyEntity that the adapter holds at that position.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.activity.EventDetailsActivity;
import cn.com.galvevio.ent.model.entity.JoyEntity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final EventFragment fragment;

    ItemClickListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This cast requires the adapter to hold JoyEntity items.
        JoyEntity item = (JoyEntity) parent.getAdapter().getItem(position);
        EventDetailsActivity.start(fragment.context, item.id);
    }

}
