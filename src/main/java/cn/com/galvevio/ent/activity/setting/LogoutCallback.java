/*
 * Handles the server's answer to the logout request. On success it resets the logging SDK's user
 * id to an empty string. A failure is ignored, since the local logout does not wait for this
 * reply.
 */
package cn.com.galvevio.ent.activity.setting;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

import com.sina.simasdk.SNLogManager;

class LogoutCallback extends JsonCallback<BaseJson> {

    final LogoutAction logoutAction;

    LogoutCallback(LogoutAction logoutAction) {
        this.logoutAction = logoutAction;
    }

    @Override
    public void onResponse(BaseJson json) {
        SNLogManager.setUid("");
    }

    @Override
    public void onFailure(int reqType, String reason) {
    }

}
