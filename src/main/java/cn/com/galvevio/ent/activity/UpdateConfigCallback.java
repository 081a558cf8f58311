package cn.com.galvevio.ent.activity;

import android.util.Log;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.CMSConfig;
import cn.com.galvevio.ent.utils.VersionUtils;

/**
 * Checks the fetched config for a newer app version. A failed request is ignored, so no update
 * prompt appears.
 */
class UpdateConfigCallback
  extends JsonCallback<CMSConfig>
{
  final MainActivity activity;
  
  UpdateConfigCallback(MainActivity ma)
  {
    super();
    activity = ma;
  }
  
  @Override
  public void onResponse(CMSConfig cmsConfig)
  {
    handleConfig(cmsConfig);
  }
  
  @Override
  public void onFailure(int errorCode, String message) {}
  
  public void handleConfig(CMSConfig cmsConfig)
  {
    Log.e("update", cmsConfig + "");
    activity.updateConfig = (cmsConfig != null) ? cmsConfig.data : null;
    if ((cmsConfig != null) && (activity.updateConfig != null)) {
      Log.e("update", cmsConfig + "MyApp.deviceId = " + MyApp.deviceId + " , appver = " + cmsConfig.data.appver);
      if (VersionUtils.needsUpdate(cmsConfig.data.appver, MyApp.deviceId)) {
        Log.e("update", "update ------>");
        activity.pendingUpgrade = true;
        // pendingUpgrade is set even when the activity is not in the foreground. The dialog is posted
        // through runOnUiThread, so it runs on the UI thread.
        if (activity.resumed) {
          activity.runOnUiThread(new UpdateDialogRunnable(this));
        }
      }
    }
  }
}
