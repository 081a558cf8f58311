/*
 * On confirming logout, tells the server only when a token is stored, revokes the Weibo
 * authorization, clears the stored user preferences, then closes the settings activity.
 */
package cn.com.galvevio.ent.activity.setting;

import android.text.TextUtils;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.utils.UserPrefs;

import com.vellebex.android.socialsdk.SocialSDK;

class LogoutDialogListener implements com.flyco.dialog.listener.OnBtnClickL {

    final SettingActivity activity;

    LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        if (!TextUtils.isEmpty(UserPrefs.getToken())) {
            activity.apiService.setUserLogout(RequestParams.buildDeviceParams())
                    .enqueue(new LogoutCallback(null));
        }
        // A failing revoke is only printed, so the preferences are still cleared and the activity
        // still finishes.
        try {
            SocialSDK.revokeWeibo(MyApp.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserPrefs.clear();
        activity.finish();
    }
}
