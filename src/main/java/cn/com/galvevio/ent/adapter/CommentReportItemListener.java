/*
 * Sends a report for a comment after the user picks a reason in the adapter's report dialog,
 * closing that dialog before the request is queued.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.CommentEntity;

import java.util.Map;

class CommentReportItemListener implements com.flyco.dialog.listener.OnOperItemClickL {
    final CommentAdapter adapter;
    final CommentEntity entity;

    CommentReportItemListener(CommentAdapter adapter, CommentEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.reportDialog.dismiss();
        // The list position indexes adapter.reportReasons, so the dialog's items must follow that
        // array's order; position 2 sends reportReasons[2].
        Map<String, String> map = RequestParams.buildReportParams(entity.mid, entity.uid, entity.content, adapter.reportReasons[position]);

        adapter.api.addAccusation(map)
                .enqueue(new CommentReportCallback(this, true));
    }
}
