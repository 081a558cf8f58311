/*
 * Starts a reply to a news comment by posting a MsgEvent on the default EventBus carrying the
 * comment id, its author's nick and its author's id.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;

import cn.com.galvevio.ent.model.entity.MsgEvent;
import cn.com.galvevio.ent.model.entity.NewsCommentEntity;

class NewsReplyClickListener implements View.OnClickListener {
    final NewsCommentAdapter adapter;
    final NewsCommentEntity entity;

    NewsReplyClickListener(NewsCommentAdapter adapter, NewsCommentEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        MsgEvent msgEvent = new MsgEvent();
        msgEvent.mid = entity.mid;
        msgEvent.replyname = entity.nick;
        // News comments carry the author id in wbUserId rather than in a uid field.
        msgEvent.replyUid = entity.wbUserId;
        org.greenrobot.eventbus.EventBus.getDefault().post(msgEvent);
    }
}
