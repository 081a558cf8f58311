/*
 * Completes a login. It saves the returned user, sets the SNLogManager uid, posts BusEvent code 2
 * on the default EventBus and shows a success toast. If a push system with a non-empty aid exists,
 * it saves the aid and avatar and sends the device params via addPushId. The login activity then
 * finishes. Failure shows a toast and finishes as well.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.BusEvent;
import cn.com.galvevio.ent.model.UserLoginInfo;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;

import com.sina.simasdk.SNLogManager;

class LoginCallback extends JsonCallback    {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        handleLoginInfo((UserLoginInfo) response);
    }

    public void handleLoginInfo(UserLoginInfo uli) {
        UserPrefs.saveUser(uli.data);
        if (uli != null && uli.data != null) {
            SNLogManager.setUid(uli.data.uid);
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new BusEvent(2, null));
        ToastUtils.showToast("登录成功!");

        if (MyApp.PushHelper.pushSystem != null) {
            String aid = MyApp.PushHelper.pushSystem.getAid();
            if (!TextUtils.isEmpty(aid)) {
                UserPrefs.saveAid(aid);

                if (uli != null && uli.data != null && uli.data.pic != null) {
                    UserPrefs.saveHead(uli.data.pic);
                }

                // enqueue is asynchronous, so activity.finish below runs before this request
                // answers.
                ApiClient.getService().addPushId(RequestParams.buildDeviceParams()).enqueue(new LoginSyncCallback(this));
            }
        }

        activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast("登录失败!");
        activity.finish();
    }
}
