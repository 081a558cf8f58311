/*
 * Callback for fire-and-forget report requests. Both handlers are empty, so success and failure
 * are dropped; the three flags pass unchanged to JsonCallback.
 */
package cn.com.galvevio.ent.utils;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

final class ReportCallback extends JsonCallback<BaseJson> {
    ReportCallback(boolean cancelable, boolean cache, boolean forceRefresh) {
        super(cancelable, cache, forceRefresh);
    }

    @Override
    public void onResponse(final BaseJson bean) {

    }

    @Override
    public void onFailure(final int reason, final String msg) {

    }
}
