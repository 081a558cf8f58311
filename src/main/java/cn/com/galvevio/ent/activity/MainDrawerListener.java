/*
 * Reacts to the main drawer opening by posting the guide popup on the list 200 ms later. For a
 * logged-in user it sends three token requests whose callbacks update the message dot, follow dot
 * and level text. When logged out, both red dots are hidden at once and no requests are sent.
 */
package cn.com.galvevio.ent.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cn.com.galvevio.ent.utils.UserPrefs;

class MainDrawerListener extends DrawerLayout.SimpleDrawerListener    {

    final MainActivity activity;

    MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.mListView.postDelayed(new DrawerOpenedRunnable(this), 200l);
        if (UserPrefs.isLoggedIn()) {
            activity.apiService.getSystemMessageRedDot(UserPrefs.getToken()).enqueue(new RedDotCallback(this));
            activity.apiService.getFollowMessage(UserPrefs.getToken()).enqueue(new FollowRedCallback(this));
            activity.apiService.getUserLevel(UserPrefs.getToken()).enqueue(new UserLevelCallback(this));
        } else {
            activity.mRedDot.setVisibility(View.GONE);
            activity.mFollowRedDot.setVisibility(View.GONE);
        }
    }
}
