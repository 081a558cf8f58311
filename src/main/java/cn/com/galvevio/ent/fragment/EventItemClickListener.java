/*
 * Opens the details screen for the tapped event, passing the fragment's context and the item's id.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.activity.EventDetailsActivity;
import cn.com.galvevio.ent.model.entity.JoyEntity;

class EventItemClickListener implements AdapterView.OnItemClickListener {

    final EventFragment fragment;

    EventItemClickListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is fetched by position from the adapter the ListView itself reports, not from
        // the fragment's adapter field.
        JoyEntity item = (JoyEntity) parent.getAdapter().getItem(position);
        EventDetailsActivity.start(fragment.context, item.id);
    }
}
