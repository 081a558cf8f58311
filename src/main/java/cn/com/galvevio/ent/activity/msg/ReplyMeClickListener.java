/*
 * Click handler for the reply row, set up by MainMsgActivity$$ViewBinder. It holds the binder and
 * the activity and passes each accepted click on.
 */
package cn.com.galvevio.ent.activity.msg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReplyMeClickListener extends DebouncingOnClickListener {
  final MainMsgActivity$$ViewBinder binder;
  final MainMsgActivity activity;

  ReplyMeClickListener(MainMsgActivity$$ViewBinder binder, MainMsgActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // The clicked view goes unchanged to the activity's shared onClick.
    activity.onClick(p0);
  }
}
