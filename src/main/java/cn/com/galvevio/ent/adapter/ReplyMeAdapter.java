/*
 * Binds reply-to-me rows: the replier's avatar, nick, comment text and time, the title of the news
 * item that was replied to, and, when one exists, the content of the first nested reply.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.CommentEntity;
import cn.com.galvevio.ent.model.entity.ReplyNewsEntity;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

public class ReplyMeAdapter extends DefaultAdapter<CommentEntity> {

    public ReplyMeAdapter(Context context) {
        super(context, R.layout.adapter_reply_me);
    }

    @Override
    protected void convert(int position, ViewHolder helper, int viewType, CommentEntity item) {

        ReplyNewsEntity reply_news = item.reply_news;
        List<CommentEntity> subReplyList = item.replyList;
        CommentEntity subReplayEntity = null;
        // Only the first sub-reply is used. A null or empty list leaves reply_context_tv unset for
        // this bind.
        if (!ListUtils.isEmpty(subReplyList)) {
            subReplayEntity = subReplyList.get(0);
        }

        ImageView headIv = helper.getView(R.id.head_iv);
        ImageLoader2.display(context, item.wb_profile_img, headIv);
        helper.setText(R.id.user_name_tv, item.nick);
        if (subReplayEntity != null) {
            helper.setText(R.id.reply_context_tv, subReplayEntity.content);
        }
        helper.setText(R.id.content_tv, item.content);
        // reply_news is read without a null check, so every item must carry one.
        helper.setText(R.id.news_content_tv, reply_news.title);
        helper.setText(R.id.time_tv, item.time);
    }
}
