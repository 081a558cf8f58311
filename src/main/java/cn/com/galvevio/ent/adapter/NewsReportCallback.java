/*
 * Callback for the news comment report request; its success and failure handlers are both empty,
 * so no result reaches the user.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class NewsReportCallback extends JsonCallback<BaseJson> {
    final NewsReportItemListener parent;

    NewsReportCallback(NewsReportItemListener parent, boolean isAsyncCallback) {
        super(isAsyncCallback);
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseJson baseJson) {
    }

    @Override
    public void onFailure(int errCode, String msg) {
    }
}
