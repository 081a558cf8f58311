/*
 * Button handler for the clear-history confirmation dialog. It only dismisses the dialog and
 * leaves the stored history as it is.
 */
package cn.com.galvevio.ent.activity;

class ClearDialogListener implements com.flyco.dialog.listener.OnBtnClickL {
  final ClearHistoryClickListener parent;
  final com.flyco.dialog.widget.NormalDialog dialog;

  ClearDialogListener(ClearHistoryClickListener parent, com.flyco.dialog.widget.NormalDialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override public void onBtnClick() {
    dialog.dismiss();
  }
}
