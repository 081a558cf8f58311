/*
 * Starts a reply to a comment by posting a MsgEvent on the default EventBus with the comment's id,
 * its author's nick and its author's uid. Any subscriber for MsgEvent receives these to prepare
 * the reply.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;

import cn.com.galvevio.ent.model.entity.CommentEntity;
import cn.com.galvevio.ent.model.entity.MsgEvent;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentEntity entity;

    CommentReplyClickListener(CommentAdapter adapter, CommentEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        MsgEvent msgEvent = new MsgEvent();
        msgEvent.mid = entity.mid;
        msgEvent.replyname = entity.nick;
        msgEvent.replyUid = entity.uid;
        org.greenrobot.eventbus.EventBus.getDefault().post(msgEvent);
    }
}
