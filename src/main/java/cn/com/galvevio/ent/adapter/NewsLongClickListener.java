/*
 * Long-pressing a news comment's text pops up a bubble built from the report layout and anchored
 * above that text. Tapping the bubble goes to NewsReportClickListener, which closes it and opens
 * the report-reasons dialog.
 */
package cn.com.galvevio.ent.adapter;

import android.view.Gravity;
import android.view.View;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.model.entity.NewsCommentEntity;
import cn.com.galvevio.ent.view.ExpandableTextView;

class NewsLongClickListener implements View.OnLongClickListener {
    final NewsCommentAdapter adapter;
    final ExpandableTextView contentView;
    final NewsCommentEntity entity;

    NewsLongClickListener(NewsCommentAdapter adapter, ExpandableTextView contentView, NewsCommentEntity entity) {
        this.adapter = adapter;
        this.contentView = contentView;
        this.entity = entity;
    }

    @Override
    public boolean onLongClick(View view) {
        View v1 = View.inflate(adapter.context, R.layout.layout_jubao, null);
        com.flyco.dialog.widget.popup.BubblePopup jubaoDialog = new com.flyco.dialog.widget.popup.BubblePopup(adapter.context, v1);
        // 0 is the transparent colour int, so the bubble draws no fill of its own.
        jubaoDialog.bubbleColor(0);
        jubaoDialog.showAnim(new com.flyco.animation.BounceEnter.BounceRightEnter());
        jubaoDialog.anchorView(contentView)
                .gravity(Gravity.TOP)
                .show();
        v1.setOnClickListener(new NewsReportClickListener(this, jubaoDialog));
        // false marks the long press as not consumed.
        return false;
    }
}
