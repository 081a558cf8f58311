package cn.com.galvevio.ent.activity;

/**
 * Cancel action: closes the upgrade dialog and clears needUpdate without opening anything.
 */
class DismissDialogListener
  implements com.flyco.dialog.b.a
{
  final MainActivity activity;
  
  DismissDialogListener(MainActivity mainActivity)
  {
    activity = mainActivity;
  }
  
  @Override
  public void a()
  {
    activity.upgradeDialog.dismiss();
    activity.needUpdate = false;
  }
}
