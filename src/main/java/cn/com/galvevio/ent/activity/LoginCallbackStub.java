/*
 * JSON callback tied to a LoginCallback. Both its response handler and its failure handler are
 * empty, so the result of the request it is attached to is ignored.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class LoginCallbackStub extends  JsonCallback<BaseJson> {
    final LoginCallback parent;

    LoginCallbackStub(LoginCallback l) {
        super();
        parent = l;
    }

    @Override
    public void onResponse(BaseJson info) {
    }

    @Override
    public void onFailure(int errorCode, String message) {

    }

}
