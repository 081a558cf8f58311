package cn.com.galvevio.ent.activity;

/**
 * Cancel action: closes the upgrade dialog and clears pendingUpgrade without opening anything.
 */
class DismissDialogListener
  implements com.flyco.dialog.listener.OnBtnClickL
{
  final MainActivity activity;
  
  DismissDialogListener(MainActivity mainActivity)
  {
    activity = mainActivity;
  }
  
  @Override
  public void onBtnClick()
  {
    activity.upgradeDialog.dismiss();
    activity.pendingUpgrade = false;
  }
}
