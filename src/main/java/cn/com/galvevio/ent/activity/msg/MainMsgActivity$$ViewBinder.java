/*
 * Connects MainMsgActivity to its layout. bind looks up each required view in the source and casts
 * three of them into the activity's red-hot fields. It also hangs debouncing click listeners on
 * the system, reply and praise rows, and each listener forwards to the activity's onClick.
 */
package cn.com.galvevio.ent.activity.msg;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class MainMsgActivity$$ViewBinder<T extends MainMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.red_hot_1, "field 'mRedHot1'");
    target.mRedHot1 = finder.castView(view, R.id.red_hot_1, "field 'mRedHot1'");
    view = finder.findRequiredView(source, R.id.red_hot_2, "field 'mRedHot2'");
    target.mRedHot2 = finder.castView(view, R.id.red_hot_2, "field 'mRedHot2'");
    view = finder.findRequiredView(source, R.id.red_hot_3, "field 'mRedHot3'");
    target.mRedHot3 = finder.castView(view, R.id.red_hot_3, "field 'mRedHot3'");
    // All three rows share target.onClick, which receives the clicked view.
    view = finder.findRequiredView(source, R.id.system_msg_ll, "method 'onClick'");
    view.setOnClickListener(new SystemMsgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.reply_ll, "method 'onClick'");
    view.setOnClickListener(new ReplyMeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.praise_ll, "method 'onClick'");
    view.setOnClickListener(new PraiseMeClickListener(this, target));
  }

  /**
   * Only the three fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mRedHot1 = null;
    target.mRedHot2 = null;
    target.mRedHot3 = null;
  }
}
