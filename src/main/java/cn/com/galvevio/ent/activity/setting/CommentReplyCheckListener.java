/*
 * NotifySetActivity$$ViewBinder attaches this listener to the comment_reply toggle. It passes each
 * checked change, with the button and its new state, to NotifySetActivity.onCheckd, which updates
 * the matching flag.
 */
package cn.com.galvevio.ent.activity.setting;

import android.widget.CompoundButton;

class CommentReplyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NotifySetActivity$$ViewBinder binder;
    final NotifySetActivity activity;

    CommentReplyCheckListener(NotifySetActivity$$ViewBinder notifysetactivity$$viewbinder, NotifySetActivity notifysetactivity) {
        binder = notifysetactivity$$viewbinder;
        activity = notifysetactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        activity.onCheckd(compoundbutton, flag);
    }
}
