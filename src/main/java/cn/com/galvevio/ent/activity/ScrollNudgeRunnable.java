/*
 * Scrolls the article browser down by one pixel when it runs, unless the browser has already been
 * destroyed.
 */
package cn.com.galvevio.ent.activity;

import android.annotation.SuppressLint;

class ScrollNudgeRunnable implements Runnable {
    final ArticleContentActivity activity;

    ScrollNudgeRunnable(ArticleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void run() {
        // Checking the destroyed flag first keeps a task that runs after teardown from touching
        // the browser.
        if (!activity.mIsWebViewDestroyed) {
            activity.mBrowser.setScrollY(activity.mBrowser.getScrollY() + 1);
        }
    }
}
