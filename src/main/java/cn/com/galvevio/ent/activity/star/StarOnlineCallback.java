/*
 * Binds a star's online-status response. It stores the data on the activity, shows the online or
 * offline badge, builds the session pager, selects the last tab and then starts loading comments.
 * A failure shows a network error whose retry reloads everything.
 */
package cn.com.galvevio.ent.activity.star;

import android.graphics.Color;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.StarOnline;
import cn.com.galvevio.ent.model.entity.BaseJson;

class StarOnlineCallback extends JsonCallback {
    final StarOnLineNotifyActivity activity;

    StarOnlineCallback(StarOnLineNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        bindOnline((StarOnline) json);
    }

    public void bindOnline(StarOnline online) {
        // A response that arrives after the activity is destroyed is dropped before any view is
        // touched.
        if (activity.destroyed) {
            return;
        }
        activity.starData = online.data;
        // feedId must be set before refreshComments below; CommentCallback's automatic retries
        // reuse the same value.
        activity.feedId = activity.starData.online_info.comment_id;
        // Each state sets its own text color, label and left icon, so switching states replaces
        // all three.
        if (activity.starData.online_info.isOnline()) {
            activity.mOnlineStatusTv.setTextColor(Color.parseColor("#95d81d"));
            activity.mOnlineStatusTv.setText("在线");
            activity.mOnlineStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_online, 0, 0, 0);
        } else {
            activity.mOnlineStatusTv.setTextColor(Color.parseColor("#cccccc"));
            activity.mOnlineStatusTv.setText("离线");
            activity.mOnlineStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_online_off, 0, 0, 0);
        }
        activity.onlineList = activity.starData.online;
        activity.pagerAdapter = activity.new StarOnlinePagerAdapter(activity.getSupportFragmentManager());
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.tabLayout.setViewPager(activity.viewPager);
        // The last tab is selected; with seven sessions that is index 6.
        activity.tabLayout.setCurrentTab(activity.onlineList.size() - 1);
        activity.refreshComments();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.mProgressLayout.showNetError(new RetryClickListener(this));
    }



}
