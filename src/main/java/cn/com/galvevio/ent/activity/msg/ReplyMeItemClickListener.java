/*
 * Opens the target of a tapped entry in the reply-me list, picking the screen from the type of the
 * entry's reply_news. It reads the item through the list's adapter and returns silently when the
 * item, its reply_news or its type is missing. Otherwise it starts a topic, star page or web view
 * screen.
 */
package cn.com.galvevio.ent.activity.msg;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.activity.TopicDetailActivity;
import cn.com.galvevio.ent.activity.WebViewActivity;
import cn.com.galvevio.ent.activity.star.StarPageActivity;
import cn.com.galvevio.ent.model.entity.CommentEntity;
import cn.com.galvevio.ent.model.entity.ReplyNewsEntity;
import cn.com.galvevio.ent.utils.ToastUtils;

class ReplyMeItemClickListener implements AdapterView.OnItemClickListener {
    final ReplyMeActivity activity;

    ReplyMeItemClickListener(ReplyMeActivity replymeactivity) {
        activity = replymeactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
    {
        // The item comes from the adapter view's own adapter rather than the activity's. This
        // keeps the position aligned with what is shown if the list wraps its adapter, for example
        // with header views.
        CommentEntity item = (CommentEntity) adapterview.getAdapter().getItem(position);
        if(item == null)
        {
            return;
        }
        ReplyNewsEntity replyNews = item.reply_news;
        if(replyNews == null)
        {
            return;
        }
        String type = replyNews.type;
        if(TextUtils.isEmpty(type))
        {
            return;
        }
        switch(type)
        {
            case "topic":
                // A topic with is_delete equal to 1 shows a toast instead of opening. Any other
                // value opens the topic by its id.
                if(replyNews.is_delete == 1)
                {
                    ToastUtils.showToast("\u8BDD\u9898\u4E0D\u5B58\u5728");
                    break;
                }
                TopicDetailActivity.start(activity.context, replyNews.id);
                break;

            case "online":
                StarPageActivity.start(activity.context, replyNews.id);
                break;

            case "news":
                WebViewActivity.start(activity.context, replyNews.url);
                break;

            // A type outside the three known ones does nothing.
            default:
                break;
        }
    }
}
