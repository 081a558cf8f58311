/*
 * Finishes a system-message delete started by DeleteConfirmListener. On success it hides the
 * progress indicator, removes the item from the list adapter and shows a toast. On failure it
 * hides the indicator and shows the request-failed toast.
 */
package cn.com.galvevio.ent.activity.msg;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ToastUtils;

class DeleteMsgCallback extends JsonCallback<BaseJson> {
    final DeleteConfirmListener parent;

    DeleteMsgCallback(DeleteConfirmListener listener) {
        super();
        parent = listener;
    }

    @Override
    public void onResponse(BaseJson basejson)
    {
        parent.parent.activity.hideProgress();
        // This removes the exact object captured at long-press time, so the row goes away only
        // after the server accepts the request.
        parent.parent.activity.adapter.remove(parent.item);
        ToastUtils.showToast("\u5220\u9664\u6210\u529f!");
    }

    @Override
    public void onFailure(int i, String s)
    {
        parent.parent.activity.hideProgress();
        ToastUtils.showRequestFailedToast();
    }
}
