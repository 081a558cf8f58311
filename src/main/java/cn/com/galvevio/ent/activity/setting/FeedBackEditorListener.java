/*
 * Watches editor actions from a text field and asks FeedBackActivity to run initEmpty only when
 * the keyboard's send action fires; all other actions are ignored.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FeedBackEditorListener implements TextView.OnEditorActionListener {
    final FeedBackActivity activity;

    FeedBackEditorListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            activity.initEmpty();
        }
        // False leaves the action unconsumed, so the text view's default handling still runs, even
        // after a send.
        return false;
    }
}
