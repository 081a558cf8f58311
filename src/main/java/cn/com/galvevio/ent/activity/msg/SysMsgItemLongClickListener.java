/*
 * On a long press of a system message, shows a two-button confirmation dialog. The first button
 * runs DeleteConfirmListener for that item and the second runs DeleteCancelListener. Both
 * listeners receive the dialog.
 */
package cn.com.galvevio.ent.activity.msg;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.model.SystemMsg;

class SysMsgItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SysMsgActivity activity;

    SysMsgItemLongClickListener(SysMsgActivity sysmsgactivity) {
        activity = sysmsgactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        SystemMsg.DataBean item = (SystemMsg.DataBean)adapterview.getAdapter().getItem(i);
        if(item != null)
        {
            com.flyco.dialog.widget.NormalDialog dialog = new com.flyco.dialog.widget.NormalDialog(activity.context);
            dialog.content("\u662F\u5426\u5220\u9664\u901A\u77E5?").btnText(new String[] {
                "\u5220\u9664", "\u53D6\u6D88"
            }).show();
            // Listeners are matched to buttons by array position, so this order has to follow the
            // order of the btnText labels.
            dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[] {
                new DeleteConfirmListener(this, dialog, item), new DeleteCancelListener(this, dialog)
            });
        }
        // Returns true even for a null item, which consumes the long press so that no ordinary
        // click follows it.
        return true;
    }
}
