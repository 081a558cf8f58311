/*
 * Keeps tapped http and https links inside the rank web view, and cancels any page load that hits
 * an SSL error.
 */
package cn.com.galvevio.ent.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RankWebViewClientImpl extends WebViewClient{

    final WebViewForRankActivity activity;

    RankWebViewClientImpl(WebViewForRankActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isJump = false;
        WebView.HitTestResult result = view.getHitTestResult();
        if (result != null) {
            int type = result.getType();
            // Only an anchor tap whose URL starts with http is loaded here and reported as
            // handled. Any other navigation returns false, so the WebView loads it itself.
            if ((type==WebView.HitTestResult.SRC_ANCHOR_TYPE) && url != null && url.startsWith("http")) {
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
