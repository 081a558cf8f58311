/*
 * Confirm button of the upgrade dialog. It opens updateConfig.upgrade_url with a VIEW intent when
 * both the config and the URL are present, then always dismisses the dialog and clears
 * pendingUpgrade.
 */
package cn.com.galvevio.ent.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

class UpgradeConfirmListener implements com.flyco.dialog.listener.OnBtnClickL    {

    final MainActivity activity;

    UpgradeConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        if (activity.updateConfig != null && !TextUtils.isEmpty(activity.updateConfig.upgrade_url)) {
            // Any exception while building or starting the intent, including no activity to handle
            // the URI, is printed and swallowed, so the dialog still closes below.
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(activity.updateConfig.upgrade_url);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        activity.upgradeDialog.dismiss();
        activity.pendingUpgrade = false;
    }
}
