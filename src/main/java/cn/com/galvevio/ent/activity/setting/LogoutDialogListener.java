package cn.com.galvevio.ent.activity.setting;

import android.text.TextUtils;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.api.ApiParams;
import cn.com.galvevio.ent.utils.UserUtils;

import com.vellebex.android.socialsdk.SocialSDK;

class LogoutDialogListener implements com.flyco.dialog.b.a {

    final SettingActivity activity;

    LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Local sign-out below runs whether or not the server call is made or succeeds.
     */
    @Override
    public void a() {
        // The token is read here, before clearUserInfo runs further down.
        if (!TextUtils.isEmpty(UserUtils.getToken())) {
            activity.api.logout(ApiParams.buildParams())
                    .enqueue(new LogoutCallback(this));
        }
        // A failure here is only printed, so the local clear and finish still happen.
        try {
            SocialSDK.revokeWeibo(MyApp.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserUtils.clearUserInfo();
        // Finishes at once; the server reply, if any, arrives after the activity is gone.
        activity.finish();
    }
}
