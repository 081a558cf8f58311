/*
 * Handles a like tap on a normal comment. It plays a +1 animation on the row's one_tv, then sends
 * a praise request whose result LikeCommentCallback writes back into the same holder. No login or
 * duplicate check is done here.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.CommentEntity;

import java.util.Map;

class LikeCommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final ViewHolder holder;
    final CommentEntity item;

    LikeCommentClickListener(final CommentAdapter adapter, final ViewHolder holder, final CommentEntity item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The animation starts before the request returns, so the +1 feedback shows even if the
        // request then fails.
        TextView oneTv = (TextView) holder.findViewById(R.id.one_tv);
        Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.like);
        oneTv.setVisibility(View.VISIBLE);
        oneTv.startAnimation(animation);
        animation.setAnimationListener(new CommentLikeAnimationListener(this, oneTv));
        // topic comes from setTopic on the adapter. The item's own uid is sent alongside the
        // adapter's wbUid and uid.
        Map<String, String> params = RequestParams.buildCommentPraiseParams(adapter.topic, item.mid, item.uid, adapter.wbUid, adapter.uid);
        adapter.api.setVote(params).enqueue(new LikeCommentCallback(this));
    }
}
