/*
 * Connects the comment screen's layout views to SendCommentActivity fields and sends send-button
 * clicks to target.onClick. unbind clears those same four fields. Each lookup names the field in
 * its description string, which ButterKnife uses in the error it raises when a required view is
 * missing.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.R;

public class SendCommentActivity$$ViewBinder<T extends cn.com.galvevio.ent.activity.SendCommentActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_et, "field 'mCommentEt'");
    target.mCommentEt = finder.castView(view, R.id.comment_et, "field 'mCommentEt'");
    view = finder.findRequiredView(source, R.id.transmit_cb, "field 'mTransmitCb'");
    target.mTransmitCb = finder.castView(view, R.id.transmit_cb, "field 'mTransmitCb'");
    // send_bt is bound both as the mSendBt field and as the click source, so the one view found
    // here serves both purposes.
    view = finder.findRequiredView(source, R.id.send_bt, "field 'mSendBt' and method 'onClick'");
    target.mSendBt = finder.castView(view, R.id.send_bt, "field 'mSendBt'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // handled the first. A quick double tap on send therefore triggers only one onClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_num_tv, "field 'mContentNumTv'");
    target.mContentNumTv = finder.castView(view, R.id.content_num_tv, "field 'mContentNumTv'");
  }

  @Override public void unbind(T target) {
    target.mCommentEt = null;
    target.mTransmitCb = null;
    target.mSendBt = null;
    target.mContentNumTv = null;
  }
}
