/*
 * Opens MsgInfoActivity for a tapped system message and passes the message's id as an extra. A tap
 * that resolves to no item does nothing.
 */
package cn.com.galvevio.ent.activity.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.model.SystemMsg;

class SysMsgItemClickListener implements AdapterView.OnItemClickListener {
    final SysMsgActivity activity;

    SysMsgItemClickListener(SysMsgActivity sysmsgactivity) {
        activity = sysmsgactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        SystemMsg.DataBean item = (SystemMsg.DataBean) adapterview.getAdapter().getItem(i);
        if (item != null) {
            Intent intent = new Intent(activity.context, MsgInfoActivity.class);
            // MsgInfoActivity has to read this extra under the same key "id" to receive the
            // message.
            intent.putExtra("id", item.id);
            activity.startActivity(intent);
        }
    }
}
