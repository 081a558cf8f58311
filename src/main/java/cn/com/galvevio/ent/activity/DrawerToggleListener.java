/*
 * Toggles the main activity's left drawer on each click, closing it when DrawerLayout reports it
 * open and opening it otherwise. Only the LEFT gravity drawer is checked.
 */
package cn.com.galvevio.ent.activity;

import android.view.Gravity;
import android.view.View;

class DrawerToggleListener implements View.OnClickListener    {

    final MainActivity activity;

    DrawerToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            activity.mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            activity.mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }
}
