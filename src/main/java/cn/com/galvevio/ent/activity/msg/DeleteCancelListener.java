/*
 * Handler for the delete dialog's cancel button. It keeps the dialog it was created with and
 * dismisses exactly that one, so each dialog needs its own instance.
 */
package cn.com.galvevio.ent.activity.msg;

/**
 * Cancel action of the delete dialog. It only closes the dialog and leaves the message in place.
 */
class DeleteCancelListener implements com.flyco.dialog.listener.OnBtnClickL {
    final SysMsgItemLongClickListener parent;
    final com.flyco.dialog.widget.NormalDialog dialog;

    DeleteCancelListener(SysMsgItemLongClickListener sysmsgitemlongclicklistener, com.flyco.dialog.widget.NormalDialog e1) {
        parent = sysmsgitemlongclicklistener;
        dialog = e1;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
