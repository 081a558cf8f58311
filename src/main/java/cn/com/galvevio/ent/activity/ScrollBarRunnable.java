/*
 * Wraps setVerticalScrollBarEnabled in a Runnable so the change can be deferred; the target view
 * and the on or off choice are fixed at construction.
 */
package cn.com.galvevio.ent.activity;

import android.webkit.WebView;

class ScrollBarRunnable implements Runnable {
    final ArticleContentActivity activity;

    final WebView view;
    final boolean enabled;

    ScrollBarRunnable(ArticleContentActivity activity, WebView view, boolean enabled) {
        this.activity = activity;
        this.view = view;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        view.setVerticalScrollBarEnabled(enabled);
    }
}
