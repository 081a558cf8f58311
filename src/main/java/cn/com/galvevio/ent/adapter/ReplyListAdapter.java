/*
 * Adapter for the replies under one comment, built on DefaultAdapter with CommentItemProvider
 * choosing each row's type. Type 0 rows show the nick and the content; any other type shows a link
 * that swaps the shown replies for the full list.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.view.View;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.provider.CommentItemProvider;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.CommentEntity;
import cn.com.galvevio.ent.utils.SpannableUtils;

import java.util.List;

/**
 * The replies nested under one news comment. Shown are the replies picked by NewsCommentAdapter,
 * where a placeholder (ui_type 1) stands for the hidden middle ones; tapping it shows them all.
 */
class ReplyListAdapter extends DefaultAdapter<CommentEntity> {
    /**
     * The complete reply list; its size feeds the link text, and it replaces the items when the
     * link is tapped.
     */
    private final List<CommentEntity> allReplies;

    ReplyListAdapter(Context context, List<CommentEntity> replies, List<CommentEntity> allReplies) {
        super(context, replies, new CommentItemProvider());
        this.allReplies = allReplies;
    }

    @Override
    protected void convert(int position, ViewHolder holder, int viewType, CommentEntity item) {
        if (viewType == 0) {
            holder.setText(R.id.content_tv, SpannableUtils.buildGrayText(item.nick + ":", item.content));
        } else {
            // With 12 replies the text reads 查看全部12条回复, meaning view all 12 replies.
            holder.setText(R.id.more_tv, "查看全部" + allReplies.size() + "条回复");
            holder.setOnClickListener(R.id.more_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // replaceAll clears the shown items, copies allReplies in and then notifies
                    // the list.
                    replaceAll(allReplies);
                }
            });
        }
    }
}
