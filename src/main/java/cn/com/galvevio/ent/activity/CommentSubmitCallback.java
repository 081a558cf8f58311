/*
 * Handles the reply to the address submission sent by CommentSubmitClickListener, reaching the
 * activity and the input dialog through that listener's fields.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class CommentSubmitCallback extends JsonCallback<BaseJson> {
    final CommentSubmitClickListener submitListener;

    /**
     * hasBar is handed to JsonCallback unchanged.
     */
    CommentSubmitCallback(CommentSubmitClickListener submitListener, boolean hasBar) {
        super(hasBar);
        this.submitListener = submitListener;
    }

    @Override
    public void onResponse(BaseJson entity) {
        submitListener.activity.hideProgress();
        if ((submitListener.activity.joinDialog != null) && (submitListener.activity.joinDialog.isShowing())){
            submitListener.activity.joinDialog.dismiss();
        }
        submitListener.dialog.dismiss();
    }

    /**
     * On failure only the progress is hidden; both dialogs stay open, so the user can submit
     * again.
     */
    @Override
    public void onFailure(int statusCode, String errorMsg) {
        submitListener.activity.hideProgress();
    }
}
