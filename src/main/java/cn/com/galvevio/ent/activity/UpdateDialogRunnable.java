/*
 * Runnable that the update callback posts to the UI thread. It shows the upgrade dialog through
 * the callback's activity reference.
 */
package cn.com.galvevio.ent.activity;

class UpdateDialogRunnable implements Runnable {
    final UpdateConfigCallback parent;

    UpdateDialogRunnable(UpdateConfigCallback uc) {
        super();
        parent = uc;
    }

    @Override
    public void run() {
        parent.activity.showUpgradeDialog();
    }
}
