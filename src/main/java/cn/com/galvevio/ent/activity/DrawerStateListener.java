/*
 * Refreshes badge state each time the side drawer opens. For a logged-in user it sends three
 * asynchronous requests keyed by the user id, and each result goes to its own callback. For a
 * logged-out user it only hides both red dots.
 */
package cn.com.galvevio.ent.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cn.com.galvevio.ent.utils.UserUtils;

class DrawerStateListener
  extends DrawerLayout.SimpleDrawerListener
{
  final MainActivity activity;
  
  DrawerStateListener(MainActivity mainActivity)
  {
    activity = mainActivity;
  }
  
  @Override
  public void onDrawerOpened(View drawerView)
  {
    super.onDrawerOpened(drawerView);
    if (UserUtils.isLogin())
    {
      // The requests are enqueued, so their results arrive later through the callbacks, which hold
      // this listener.
      activity.apiService.getRedDot(UserUtils.getUid()).enqueue(new RedDotCallback(this));
      activity.apiService.getFollowRed(UserUtils.getUid()).enqueue(new FollowRedCallback(this));
      activity.apiService.getUserLevel(UserUtils.getUid()).enqueue(new UserLevelCallback(this));
    }
    else
    {
    	activity.mRedDot.setVisibility(View.GONE);
    	activity.mFollowRedDot.setVisibility(View.GONE);
    }
  }
}
