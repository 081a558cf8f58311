/*
 * Turns the reason picked in the news adapter's report dialog into a report request. It closes the
 * dialog, builds parameters from the comment and the reason, and queues the request with
 * NewsReportCallback, whose handlers are empty.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.NewsCommentEntity;

import java.util.Map;

class NewsReportItemListener implements com.flyco.dialog.listener.OnOperItemClickL {
    final NewsCommentAdapter adapter;
    final NewsCommentEntity entity;

    NewsReportItemListener(NewsCommentAdapter adapter, NewsCommentEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.reportDialog.dismiss();
        // position selects reportReasons[position], so the dialog items must match that array's
        // order; the author id passed is wbUserId.
        Map<String, String> map = RequestParams.buildReportParams(entity.mid, entity.wbUserId, entity.content, adapter.reportReasons[position]);

        adapter.api.addAccusation(map)
                .enqueue(new NewsReportCallback(this, true));
    }
}
