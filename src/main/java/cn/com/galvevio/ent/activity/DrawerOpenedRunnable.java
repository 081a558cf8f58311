package cn.com.galvevio.ent.activity;

import android.view.View;

class DrawerOpenedRunnable implements Runnable    {

    final MainDrawerListener parent;

    DrawerOpenedRunnable(MainDrawerListener parent) {
        this.parent = parent;
    }

    /**
     * Passes the star-list button as the only view to popupChecker.showGuide.
     */
    @Override
    public void run() {
        parent.activity.popupChecker.showGuide(parent.activity, null, new View[]{parent.activity.mStarListBtn});
    }
}
