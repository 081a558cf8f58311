/*
 * Handles the CMS configuration response for the main activity. It stores the config data on the
 * activity, then asks VersionUtils.needsUpdate whether an upgrade applies and, if so, sets
 * pendingUpgrade. The upgrade dialog is posted to the UI thread through ConfigUpdateRunnable only
 * while the activity is resumed; otherwise the flag alone records it.
 */
package cn.com.galvevio.ent.activity;

import android.util.Log;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.CMSConfig;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.VersionUtils;

class CmsConfigCallback extends JsonCallback    {

    final MainActivity activity;

    CmsConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        handleConfig((CMSConfig) response);
    }

    public void handleConfig(CMSConfig response) {
        Log.e("update", "" + response);
        if (response == null) {
            return;
        }
        // updateConfig is stored before the version check so that UpgradeConfirmListener can later
        // read upgrade_url from it.
        activity.updateConfig = response.data;
        if (response != null && activity.updateConfig != null) {
            Log.e("update", response + "MyApp.mAppVersion = " + MyApp.deviceId + " , appver = " + response.data.appver);
            if (VersionUtils.needsUpdate(response.data.appver, MyApp.deviceId)) {
                Log.e("update", "update ------>");
                activity.pendingUpgrade = true;

                if (activity.resumed) {
                    activity.runOnUiThread(new ConfigUpdateRunnable(this));
                }
            }

        }

    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
