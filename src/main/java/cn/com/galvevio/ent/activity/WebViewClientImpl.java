/*
 * Loads tapped links inside the same web view, and cancels page loads that fail SSL checks.
 */
package cn.com.galvevio.ent.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient {
    final WebViewActivity activity;

    WebViewClientImpl(WebViewActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isJump = false;
        WebView.HitTestResult result = view.getHitTestResult();
        if (result != null) {
            int type = result.getType();
            // An anchor tap is loaded here and reported as handled whatever its scheme. Other
            // navigations return false, so the WebView goes ahead on its own.
            if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                view.loadUrl(url);
                isJump = true;
            }
        }
        return isJump;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
