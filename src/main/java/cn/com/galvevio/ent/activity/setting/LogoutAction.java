/*
 * Dialog button handler that logs the user out. It tells the server when a stored aid exists,
 * revokes the Weibo authorization, clears stored preferences, posts a bus event with type 3, then
 * closes the settings screen.
 */
package cn.com.galvevio.ent.activity.setting;

import android.text.TextUtils;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.BusEvent;
import cn.com.galvevio.ent.utils.UserPrefs;

import com.vellebex.android.socialsdk.SocialSDK;

class LogoutAction implements com.flyco.dialog.listener.OnBtnClickL {

    final SettingActivity activity;

    LogoutAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        // The aid is checked and the request enqueued before UserPrefs.clear, which would
        // otherwise remove it.
        if (!TextUtils.isEmpty(UserPrefs.getAid())) {
            activity.apiService.setUserLogout(RequestParams.buildDeviceParams()).enqueue(new LogoutCallback(this));
        }
        // A failed revoke is only printed, so the local logout below still runs.
        try {
            SocialSDK.revokeWeibo(MyApp.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserPrefs.clear();
        org.greenrobot.eventbus.EventBus.getDefault().post(new BusEvent(3, null));
        activity.finish();
    }
}
