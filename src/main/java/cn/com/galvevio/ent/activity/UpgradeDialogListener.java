/*
 * Handles the upgrade dialog's confirm button. It reads the upgrade URL from the activity's config
 * and ends with the same dismiss-and-clear steps as the cancel listener.
 */
package cn.com.galvevio.ent.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Confirm action of the upgrade dialog: opens upgrade_url when present, then always dismisses the
 * dialog and clears pendingUpgrade.
 */
class UpgradeDialogListener
  implements com.flyco.dialog.listener.OnBtnClickL
{
  final MainActivity activity;
  
  UpgradeDialogListener(MainActivity mainActivity)
  {
    activity = mainActivity;
  }
  
  @Override
  public void onBtnClick()
  {
    // A null config or an empty URL skips the launch and goes straight to closing the dialog.
    if ((activity.updateConfig != null) && (!TextUtils.isEmpty(activity.updateConfig.upgrade_url))) {
      try
      {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(activity.updateConfig.upgrade_url));
        // If no app can handle the VIEW intent, or the launch throws for any other reason, the
        // error is only printed and the dialog is still closed.
        activity.startActivity(intent);
      }
      catch (ActivityNotFoundException e)
      {
        e.printStackTrace();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    activity.upgradeDialog.dismiss();
    activity.pendingUpgrade = false;
  }
}
