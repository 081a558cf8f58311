/*
 * Cancel button of the upgrade dialog: it dismisses the dialog and clears pendingUpgrade.
 */
package cn.com.galvevio.ent.activity;

class UpgradeCancelListener implements com.flyco.dialog.listener.OnBtnClickL    {

    final MainActivity activity;

    UpgradeCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        activity.upgradeDialog.dismiss();
        activity.pendingUpgrade = false;
    }
}
