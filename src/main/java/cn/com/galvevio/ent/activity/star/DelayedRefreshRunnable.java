/*
 * Adjusts the star page's empty-view height; WeiboListCallback posts it when a refreshed feed page
 * has no items.
 */
package cn.com.galvevio.ent.activity.star;

class DelayedRefreshRunnable implements Runnable {
    final WeiboListCallback owner;

    DelayedRefreshRunnable(WeiboListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.adjustEmptyHeight();
    }
}
