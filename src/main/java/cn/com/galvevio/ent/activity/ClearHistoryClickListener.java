/*
 * On a click, builds a confirmation dialog with no title on the search activity's context and
 * shows it. It then attaches two button handlers: ClearDialogListener, which only dismisses, and
 * ClearHistoryDialogListener.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
  final SearchActivity activity;

  ClearHistoryClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    final com.flyco.dialog.widget.NormalDialog defaultDialog = new com.flyco.dialog.widget.NormalDialog(activity.mContext);
    defaultDialog.isTitleShow(false).content("允许删除搜索历史记录?").show();
    // The order of this array decides which handler each dialog button gets, so swapping the
    // entries swaps what the buttons do.
    defaultDialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[] {
        new ClearDialogListener(this, defaultDialog), new ClearHistoryDialogListener(this, defaultDialog)
    });
  }
}
