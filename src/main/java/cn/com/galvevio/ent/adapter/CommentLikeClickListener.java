/*
 * Reacts to a tap on a comment's like control. It plays the like animation on the row's floating
 * label and then queues a praise request whose reply goes to CommentLikeCallback.
 * CommentLikeAnimationListener hides the label again afterwards. The callback reads this
 * listener's holder and entity fields to update the same row.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.CommentEntity;

import java.util.Map;

class CommentLikeClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final ViewHolder holder;
    final CommentEntity entity;

    CommentLikeClickListener(CommentAdapter adapter, ViewHolder holder, CommentEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        {
            final TextView likeTv = holder.getView(R.id.one_tv);
            Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.like);
            likeTv.setVisibility(View.VISIBLE);
            likeTv.startAnimation(animation);
            // Attached after startAnimation; this still works because only the end callback does
            // anything, and it fires on a later frame.
            animation.setAnimationListener(new CommentLikeAnimationListener(this, likeTv));
        }
        // topic, wbUid and uid are read from the adapter at click time.
        Map<String, String> map = RequestParams.buildCommentPraiseParams(adapter.topic, entity.mid, entity.uid, adapter.wbUid, adapter.uid);
        adapter.api.setVote(map).enqueue(new CommentLikeCallback(this));
    }
}
