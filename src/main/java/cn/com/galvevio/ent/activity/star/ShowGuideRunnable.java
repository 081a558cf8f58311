/*
 * Shows the star page guide over the online-notify view and the header view; WeiboListCallback
 * posts it 500 ms after a refresh binds the feed.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

class ShowGuideRunnable implements Runnable {
    final WeiboListCallback owner;

    ShowGuideRunnable(WeiboListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.backHandler.showGuide(owner.activity, new View[]{owner.activity.onlineNotifyView, owner.activity.headerView});
    }
}
