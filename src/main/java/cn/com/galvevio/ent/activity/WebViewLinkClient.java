/*
 * Page client for WebViewActivity that keeps anchor-link navigation inside the same web view and
 * cancels any page with a certificate error.
 */
package cn.com.galvevio.ent.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewLinkClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewLinkClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 7 is WebView.HitTestResult.SRC_ANCHOR_TYPE
        if (view.getHitTestResult().getType() == 7) {
            view.loadUrl(url);
            // Returning true marks the url as handled here; any other hit type returns false and
            // lets the WebView load it itself.
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel stops the load of the page whose certificate failed instead of proceeding.
        handler.cancel();
    }
}
