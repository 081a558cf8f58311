/*
 * On a row click, opens the star's page and also sends a flushStar request for that star with the
 * user token; FollowNoopCallback ignores the result.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.model.FollowList;
import cn.com.galvevio.ent.utils.UserPrefs;

class FollowStarItemClickListener implements AdapterView.OnItemClickListener {
    final FollowStarActivity activity;

    FollowStarItemClickListener(FollowStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's own adapter at the clicked position, so it matches
        // whatever adapter the list is bound to.
        FollowList.DataBean dataBean = (FollowList.DataBean) parent.getAdapter().getItem(position);
        StarPageActivity.start(activity.context, dataBean.star_uid);
        activity.apiService.flushStar(UserPrefs.getToken(), dataBean.star_uid).enqueue(new FollowNoopCallback(this));
    }
}
