/*
 * Deferred task that loads url into the article browser when it runs.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;

class LoadUrlRunnable implements Runnable {
    final ArticleContentActivity activity;

    final String url;

    LoadUrlRunnable(ArticleContentActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // Skips the load if the browser is null, or if the url is null or empty, at the moment the
        // task runs.
        if (activity.mBrowser != null && !TextUtils.isEmpty(url)) {
            activity.mBrowser.loadUrl(url);
        }
    }
}
