package cn.com.galvevio.ent.activity;

class UpgradeCancelListener implements com.flyco.dialog.b.a    {

    final MainActivity activity;

    UpgradeCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the dialog and clears pendingUpgrade without opening anything.
     */
    @Override
    public void a() {
        activity.upgradeDialog.dismiss();
        activity.pendingUpgrade = false;
    }
}
