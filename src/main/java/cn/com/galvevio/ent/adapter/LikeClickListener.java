/*
 * Handles a like tap on a news comment. Users who are not logged in are sent to login. Comments
 * whose mid is already in the adapter's shared likedMids list get a toast. Otherwise a +1
 * animation plays on the row and a praise request is sent, built from the adapter's token, uid,
 * source and from plus the item's ids. The response goes to NewsCommentLikeCallback with the
 * comment's mid.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.activity.LoginActivity;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.NewsCommentEntity;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;

import java.util.Map;

class LikeClickListener implements View.OnClickListener {
    final NewsCommentAdapter adapter;
    final NewsCommentEntity item;
    final ViewHolder holder;

    LikeClickListener(final NewsCommentAdapter adapter, final NewsCommentEntity item, final ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String mid = item.mid;
        // The login check comes first, so a logged-out user never triggers the animation or the
        // request.
        if (!UserPrefs.isLoggedIn()) {
            LoginActivity.start(adapter.context);
        } else if (NewsCommentAdapter.likedMids.contains(mid)) {
            ToastUtils.showToast("已经赞过了");
        } else {
            TextView oneTv = (TextView) holder.findViewById(R.id.one_tv);
            Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.like);
            oneTv.setVisibility(View.VISIBLE);
            oneTv.startAnimation(animation);
            // The listener is attached after startAnimation; the one_tv view is passed to it along
            // with this click listener.
            animation.setAnimationListener(new NewsLikeAnimationListener(this, oneTv));
            // source holds the wbUserId given to the adapter's constructor, while the item's own
            // wbUserId is sent as a separate parameter.
            Map<String, String> params = RequestParams.buildNewsPraiseParams(adapter.token, adapter.uid, item.mid, item.wbUserId, adapter.source, adapter.from);
            adapter.api.setVote(params).enqueue(new NewsCommentLikeCallback(this, mid));
        }
    }
}
