/*
 * Handles the choice of a reason in the comment report sheet. It closes the shared dialog and
 * sends an accusation built from the comment's mid, uid and content and the chosen reason text.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.CommentEntity;

import java.util.Map;

class ReportCommentListener implements com.flyco.dialog.listener.OnOperItemClickL {
    final CommentAdapter adapter;
    final CommentEntity item;

    ReportCommentListener(CommentAdapter adapter, CommentEntity commententity) {
        this.adapter = adapter;
        this.item = commententity;
    }

    @Override
    public void onOperItemClick(AdapterView<?> arg0, View arg1, int postion, long id) {
        // The dialog closes before the request is sent, so it never waits on the network.
        adapter.reportDialog.dismiss();
        // The tapped position picks the reason from the adapter's array. For example, position 1
        // sends reportReasons[1], the second entry shown in the sheet.
        Map<String, String> params = RequestParams.buildReportParams(item.mid, item.uid, item.content, adapter.reportReasons[postion]);
        adapter.api.addAccusation(params).enqueue(new ReportCommentCallback(this, true));
    }
}
