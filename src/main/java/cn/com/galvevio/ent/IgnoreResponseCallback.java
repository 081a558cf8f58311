/*
 * Callback whose success and failure handlers both do nothing, used where a request's result is
 * not needed; all three JsonCallback flags are passed as false.
 */
package cn.com.galvevio.ent;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

final class IgnoreResponseCallback extends JsonCallback<BaseJson> {
    IgnoreResponseCallback() {
        super(false, false, false);
    }

    @Override public void onResponse(BaseJson response) {
    }

    @Override public void onFailure(int code, String msg) {
    }
}
