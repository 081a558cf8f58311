package cn.com.galvevio.ent.activity;

class ClearDialogListener implements com.flyco.dialog.b.a {
  final ClearHistoryClickListener parent;
  final com.flyco.dialog.d.e dialog;

  ClearDialogListener(ClearHistoryClickListener parent, com.flyco.dialog.d.e dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  /**
   * First dialog button only dismisses and leaves history untouched.
   */
  @Override public void a() {
    dialog.dismiss();
  }
}
