/*
 * Handles a tap on a news comment's like control. Signed-out users are sent to the login screen,
 * and signed-in users who already liked the comment get a toast. Otherwise the like animation
 * plays and a praise request is queued. NewsLikeCallback handles the reply, using the comment id
 * captured at click time.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.activity.LoginActivity;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.NewsCommentEntity;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;

import java.util.Map;

class NewsLikeClickListener implements View.OnClickListener {
    final NewsCommentAdapter adapter;
    final NewsCommentEntity entity;
    final ViewHolder holder;

    NewsLikeClickListener(NewsCommentAdapter adapter, NewsCommentEntity entity, ViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        final String mid = entity.mid;
        if (!UserPrefs.isLoggedIn()) {
            LoginActivity.start(adapter.context);
        } else {
            // NewsLikeCallback adds to likedMids only after the server accepts a like, so this
            // check blocks repeats of confirmed likes.
            if (NewsCommentAdapter.likedMids.contains(mid)) {
                ToastUtils.showToast("已经赞过了");
                return;
            }
            {
                final TextView likeTv = holder.getView(R.id.one_tv);
                Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.like);
                likeTv.setVisibility(View.VISIBLE);
                likeTv.startAnimation(animation);
                animation.setAnimationListener(new NewsLikeAnimationListener(this, likeTv));
            }
            // The praise parameters combine adapter-wide values (token, uid, source, from) with
            // this comment's mid and its author's wbUserId.
            Map<String, String> params = RequestParams.buildNewsPraiseParams(adapter.token, adapter.uid, entity.mid, entity.wbUserId, adapter.source, adapter.from);
            adapter.api.setVote(params)
                    .enqueue(new NewsLikeCallback(this, mid));
        }
    }
}
