/*
 * Receives the push-id registration result that LoginCallback enqueues. Both success and failure
 * are ignored, so the result never affects the login flow.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class LoginSyncCallback extends JsonCallback<BaseJson>    {

    final LoginCallback parent;

    LoginSyncCallback(LoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseJson response) {

    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
