/*
 * Switches the web screen's progress layout to its content view; WebViewChromeClient posts it once
 * loading completes.
 */
package cn.com.galvevio.ent.activity;

class ProgressHideRunnable implements Runnable {
    final WebViewChromeClient callback;

    ProgressHideRunnable(WebViewChromeClient callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.mProgressLayout.showContent();
    }
}
