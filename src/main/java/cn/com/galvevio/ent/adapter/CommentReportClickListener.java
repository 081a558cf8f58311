/*
 * Handles a tap on the report bubble: it closes that bubble first, then opens the adapter's
 * report-reasons dialog for the comment held by the long-click listener.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;

class CommentReportClickListener implements View.OnClickListener {
    final CommentLongClickListener parent;
    final com.flyco.dialog.widget.popup.BubblePopup dialog;

    CommentReportClickListener(CommentLongClickListener parent, com.flyco.dialog.widget.popup.BubblePopup dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        CommentAdapter.openReportDialog(parent.adapter, parent.entity);
    }
}
