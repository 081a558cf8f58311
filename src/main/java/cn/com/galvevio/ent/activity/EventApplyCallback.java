/*
 * Finishes the application request sent by EventApplyClickListener. On success it hides the
 * progress, closes the activity's join dialog if it is showing, and dismisses the listener's own
 * dialog. On failure it only hides the progress and leaves both dialogs open.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class EventApplyCallback extends JsonCallback<BaseJson> {

    final EventApplyClickListener listener;

    EventApplyCallback(EventApplyClickListener listener, boolean progress){
        super(progress);
        this.listener = listener;
    }

    @Override
    public void onResponse(BaseJson json) {

        this.listener.activity.hideProgress();
        // joinDialog may never have been created or may already be closed, so it is checked before
        // dismiss.
        if (this.listener.activity.joinDialog != null && this.listener.activity.joinDialog.isShowing()) {
            this.listener.activity.joinDialog.dismiss();
        }
        this.listener.dialog.dismiss();
    }

    @Override
    public void onFailure(int i, String msg) {

        this.listener.activity.hideProgress();
    }
}
