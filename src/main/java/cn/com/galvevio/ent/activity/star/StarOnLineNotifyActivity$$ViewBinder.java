/*
 * Binds the online-notify screen's views to fields of StarOnLineNotifyActivity. bind looks up each
 * view by id in source, casts it to the field's type and stores it, while unbind sets the same six
 * fields back to null. Every lookup is required, so the layout must contain all six ids;
 * ButterKnife throws when a required view is missing.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.com.galvevio.ent.view.StarListView;

public class StarOnLineNotifyActivity$$ViewBinder<T extends StarOnLineNotifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.comment_et, "field 'mCommentEt' and method 'onTouched'");
        target.mCommentEt = finder.castView(view, R.id.comment_et, "field 'mCommentEt'");
        // Only the comment box gets a listener. The listener receives both this binder and the
        // target, and the lookup message above pairs this view with the target's onTouched method.
        view.setOnTouchListener(new StarOnLineNotifyTouchListener(this, target));
        view = finder.findRequiredView(source, R.id.send_tv, "field 'mSendTv'");
        target.mSendTv = finder.castView(view, R.id.send_tv, "field 'mSendTv'");
        view = finder.findRequiredView(source, R.id.online_status_tv, "field 'mOnlineStatusTv'");
        target.mOnlineStatusTv = finder.castView(view, R.id.online_status_tv, "field 'mOnlineStatusTv'");
        view = finder.findRequiredView(source, R.id.no_comment_msg, "field 'mNoCommentMsgTv'");
        target.mNoCommentMsgTv = finder.castView(view, R.id.no_comment_msg, "field 'mNoCommentMsgTv'");
    }

    @Override
    public void unbind(T target) {
        // unbind only clears fields, so the touch listener set in bind stays attached to the view.
        target.mProgressLayout = null;
        target.mListView = null;
        target.mCommentEt = null;
        target.mSendTv = null;
        target.mOnlineStatusTv = null;
        target.mNoCommentMsgTv = null;
    }
}
