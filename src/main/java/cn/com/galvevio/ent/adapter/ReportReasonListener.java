/*
 * Handles the choice of a reason in the news comment report sheet. It closes the adapter's dialog
 * and sends an accusation request, with ReportCallback as the receiver.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.NewsCommentEntity;

import java.util.Map;

class ReportReasonListener implements com.flyco.dialog.listener.OnOperItemClickL {
    final NewsCommentAdapter adapter;
    final NewsCommentEntity item;

    ReportReasonListener(NewsCommentAdapter adapter, NewsCommentEntity newscommententity) {
        this.adapter = adapter;
        this.item = newscommententity;
    }

    @Override
    public void onOperItemClick(AdapterView<?> arg0, View arg1, int postion, long id) {
        adapter.reportDialog.dismiss();
        // Unlike the normal comment report, the user id sent here is the item's wbUserId. The
        // reason text comes from the tapped position in the adapter's array.
        Map<String, String> params = RequestParams.buildReportParams(item.mid, item.wbUserId, item.content, adapter.reportReasons[postion]);
        adapter.api.addAccusation(params).enqueue(new ReportCallback(this, true));
    }
}
