/*
 * Handles the event sign-up request. On success it hides the progress and the join dialog, shows a
 * toast, and sets the join button to the signed-up text, disabled, with the c_b9b9b9 background so
 * it cannot be pressed again. On failure it only hides the progress.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ResourceUtils;
import cn.com.galvevio.ent.utils.ToastUtils;

class SignUpCallback extends JsonCallback<BaseJson>    {

    final EventDetailsActivity activity;

    SignUpCallback(EventDetailsActivity activity, boolean showLoading) {
        super(showLoading);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        activity.hideProgress();
        activity.joinDialog.hide();
        ToastUtils.showToast("报名成功!");
        activity.mJoinBt.setText("已报名");
        activity.mJoinBt.setEnabled(false);
        activity.mJoinBt.setBackgroundColor(ResourceUtils.getColor(R.color.c_b9b9b9));
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideProgress();
    }
}
