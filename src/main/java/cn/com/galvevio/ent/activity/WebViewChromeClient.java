/*
 * Chrome client for WebViewActivity. Once progress reaches 100, it posts ProgressHideRunnable
 * after 800 ms. It fills the centered title from the page only if the activity has no title of its
 * own.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            // Each report of 100 posts one hide; since the runnable only switches to content, a
            // repeat just performs the same switch again.
            activity.handler.postDelayed(new ProgressHideRunnable(this), 800);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // the page title is used only when no title was given
        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(activity.title)) {
            activity.setTitleCenter(title);
        }
    }
}
