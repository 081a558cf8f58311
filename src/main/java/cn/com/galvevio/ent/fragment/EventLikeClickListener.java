/*
 * Holds the adapter and one row's entity, and on click calls toggleLike on the adapter's fragment.
 * The entity is fixed at construction, so a row shown with another entity needs a new listener.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

import cn.com.galvevio.ent.model.entity.JoyEntity;

/**
 * Like button of one event row. It hands the row's entity to EventFragment.toggleLike.
 */
class EventLikeClickListener implements View.OnClickListener {

    final EventAdapter adapter;
    final JoyEntity item;

    EventLikeClickListener(EventAdapter adapter, JoyEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.toggleLike(item);
    }
}
