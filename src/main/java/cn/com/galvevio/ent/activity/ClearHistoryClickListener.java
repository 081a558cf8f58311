package cn.com.galvevio.ent.activity;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
  final SearchActivity activity;

  ClearHistoryClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  /**
   * Asks before clearing history. The button listeners are ClearDialogListener, then
   * ClearHistoryDialogListener.
   */
  @Override public void onClick(View v) {
    final com.flyco.dialog.d.e defaultDialog = new com.flyco.dialog.d.e(activity.mContext);
    defaultDialog.a(false).b("允许删除搜索历史记录?").show();
    defaultDialog.a(new com.flyco.dialog.b.a[] {
        new ClearDialogListener(this, defaultDialog), new ClearHistoryDialogListener(this, defaultDialog)
    });
  }
}
