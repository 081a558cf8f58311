/*
 * Click handler for the delete icon on type 1 rows of MixedListAdapter. It keeps the adapter, the
 * JoyEntity and the position from bind time. On click it posts a MsgEvent with the adapter's type,
 * the entity id and that position to the default EventBus.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;

import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.model.entity.MsgEvent;

import org.greenrobot.eventbus.EventBus;

class JoyDeleteListener implements View.OnClickListener {
    final MixedListAdapter owner;
    final JoyEntity entity;
    final int position;

    JoyDeleteListener(MixedListAdapter mixedListAdapter, JoyEntity joyEntity, int i) {
        this.owner = mixedListAdapter;
        this.entity = joyEntity;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        MsgEvent msgEvent = new MsgEvent();
        msgEvent.type = this.owner.type;
        msgEvent.mid = this.entity.id;
        msgEvent.pos = this.position;
        EventBus.getDefault().post(msgEvent);
    }
}
