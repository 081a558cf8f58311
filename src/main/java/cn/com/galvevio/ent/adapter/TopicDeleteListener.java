/*
 * Click handler for the delete icon on type 3 rows of MixedListAdapter. On click it builds a
 * MsgEvent from the adapter's type, the topic id and the position captured at bind time, then
 * posts it on the default EventBus.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;

import cn.com.galvevio.ent.model.entity.MsgEvent;
import cn.com.galvevio.ent.model.entity.TopicEntity;

import org.greenrobot.eventbus.EventBus;

class TopicDeleteListener implements View.OnClickListener {
    final MixedListAdapter owner;
    final TopicEntity entity;
    final int position;

    TopicDeleteListener(MixedListAdapter mixedListAdapter, TopicEntity topicEntity, int i) {
        this.owner = mixedListAdapter;
        this.entity = topicEntity;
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
