/*
 * Watches SendCommentActivity's comment box. After each edit it stores the trimmed text in
 * tempText and shows how many characters remain. It enables the send button only for non-empty
 * text of at most 140 characters.
 */
package cn.com.galvevio.ent.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.com.galvevio.ent.utils.LogUtils;

class CommentTextWatcher implements TextWatcher {
    final SendCommentActivity activity;

    CommentTextWatcher(SendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.tempText = s.toString().trim();
        LogUtils.logInfo("comment:" + this.activity.tempText);
        // Empty or whitespace-only text disables sending and returns early, so the counter keeps
        // its previous value.
        if (TextUtils.isEmpty(this.activity.tempText)) {
            this.activity.mSendBt.setEnabled(false);
            return;
        }
        // Remaining count: 130 characters gives 10 and sending stays enabled; 145 gives -5, which
        // is shown as "-5" and disables sending.
        int num = 140 - this.activity.tempText.length();
        this.activity.mContentNumTv.setText(String.valueOf(num));
        if (num < 0) {
            this.activity.mSendBt.setEnabled(false);
        } else {
            this.activity.mSendBt.setEnabled(true);
        }
    }
}
