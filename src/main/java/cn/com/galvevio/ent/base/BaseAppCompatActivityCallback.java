/*
 * Callback for the push-id request sent from BaseAppCompatActivity.onResume; it keeps the activity
 * but ignores the response and any failure.
 */
package cn.com.galvevio.ent.base;

import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.api.JsonCallback;

class BaseAppCompatActivityCallback extends JsonCallback<BaseJson> {

    final BaseAppCompatActivity activity;

    BaseAppCompatActivityCallback(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
