/*
 * A long press on the photo posts a TYPE_LONG_CLICK_IMG event carrying the fragment's image URL on
 * the default EventBus.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

import cn.com.galvevio.ent.model.BusEvent;

class PhotoLongClickListener implements View.OnLongClickListener {

    final PhotoLoadTarget target;

    PhotoLongClickListener(PhotoLoadTarget target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BusEvent(BusEvent.TYPE_LONG_CLICK_IMG, target.fragment.imageUrl));
        // Returning false leaves the long click unconsumed, so the view's other long-press
        // handling still runs.
        return false;
    }
}
