/*
 * Drives the generic web page's progress layout and header. Reaching 100 percent schedules
 * WebViewShowContentRunnable 800 ms later to show the content. A non-empty page title is used only
 * while the activity's own title is empty.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClientImpl extends WebChromeClient {

    final WebViewActivity activity;

    WebViewChromeClientImpl(WebViewActivity activity){
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            activity.handler.postDelayed(new WebViewShowContentRunnable(this), 800);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(activity.title)) {
            activity.setTitleCenter(title);
        }
    }
}
