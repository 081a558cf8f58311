/*
 * Shows the main activity's upgrade dialog when run; CmsConfigCallback posts it to the UI thread.
 */
package cn.com.galvevio.ent.activity;

class ConfigUpdateRunnable implements Runnable    {

    final CmsConfigCallback parent;

    ConfigUpdateRunnable(CmsConfigCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showUpgradeDialog();
    }
}
