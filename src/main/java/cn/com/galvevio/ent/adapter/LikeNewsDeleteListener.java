package cn.com.galvevio.ent.adapter;

import android.view.View;

import cn.com.galvevio.ent.model.LikeNews;
import cn.com.galvevio.ent.model.entity.MsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Delete click for a liked-news row. It builds a MsgEvent from the adapter's type, the news url
 * and the bound position, then hands it to EventBus.getDefault().post.
 */
class LikeNewsDeleteListener implements View.OnClickListener {
    final MixedListAdapter owner;
    final LikeNews.DataBean news;
    final int position;

    LikeNewsDeleteListener(MixedListAdapter mixedListAdapter, LikeNews.DataBean dataBean, int i) {
        this.owner = mixedListAdapter;
        this.news = dataBean;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        MsgEvent msgEvent = new MsgEvent();
        msgEvent.type = this.owner.type;
        // For this kind of item the url, not an id, is sent as mid.
        msgEvent.mid = this.news.url;
        msgEvent.pos = this.position;
        EventBus.getDefault().post(msgEvent);
    }
}
