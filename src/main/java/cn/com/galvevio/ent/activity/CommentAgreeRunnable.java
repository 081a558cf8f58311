/*
 * Handles a like tap on a comment inside the article page. It takes the comment id from the JS
 * request, sends a logged-out user to the login screen, and otherwise records the id in the
 * activity's mCommentPosList before calling onCommentAgreeClick. A repeated like of the same id
 * then only shows a toast.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;

import com.sina.news.article.bean.JsRequestCallBack;

import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;

class CommentAgreeRunnable implements Runnable {

    final ArticleContentActivity activity;
    final JsRequestCallBack callback;

    CommentAgreeRunnable(ArticleContentActivity activity, JsRequestCallBack callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        JsRequestCallBack callback = this.callback;
        // The method returns quietly when the request carries no data or an empty id.
        if (callback.getData() == null || TextUtils.isEmpty(callback.getData().getParams().getId())) {
            return;
        }
        String mid = callback.getData().getParams().getId();

        if (!UserPrefs.isLoggedIn()) {
            LoginActivity.start(activity.mContext);
        } else {
            if (activity.mCommentPosList.contains(mid)) {
                ToastUtils.showToast("已经赞过了");
            } else {
                // The id is added before the click is handled, so a second tap on the same comment
                // is turned away without waiting for any result.
                activity.mCommentPosList.add(mid);
                activity.onCommentAgreeClick(mid, callback);
            }
        }
    }
}
