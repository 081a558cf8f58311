/*
 * Taps on the image's photo view post a new, empty MsgEvent on the default EventBus, so
 * subscribers learn of the tap without holding a reference to ImageFragment.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

import cn.com.galvevio.ent.model.entity.MsgEvent;

import org.greenrobot.eventbus.EventBus;

class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
    final ImageFragment fragment;

    PhotoTapListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        MsgEvent event = new MsgEvent();
        EventBus.getDefault().post(event);
    }
}
