/*
 * Runs when the confirm button of the delete dialog from SysMsgItemLongClickListener is tapped: it
 * closes the dialog, shows the activity's loading indicator and queues a delete request for the
 * chosen system message.
 */
package cn.com.galvevio.ent.activity.msg;

import cn.com.galvevio.ent.model.SystemMsg;
import cn.com.galvevio.ent.utils.UserPrefs;

class DeleteConfirmListener implements com.flyco.dialog.listener.OnBtnClickL {
    final SysMsgItemLongClickListener parent;
    final com.flyco.dialog.widget.NormalDialog dialog;
    final SystemMsg.DataBean item;

    DeleteConfirmListener(SysMsgItemLongClickListener sysmsgitemlongclicklistener, com.flyco.dialog.widget.NormalDialog e1, SystemMsg.DataBean databean) {
        parent = sysmsgitemlongclicklistener;
        dialog = e1;
        item = databean;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        parent.activity.showLoadingProgress();
        // The callback keeps this listener so that, when the response arrives, it can reach the
        // same activity and the same item.
        parent.activity.msgService.deleteMessage(UserPrefs.getToken(), item.id).enqueue(new DeleteMsgCallback(this));
    }
}
