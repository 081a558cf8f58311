/*
 * Tracks page progress and title for the rank web page. Full progress schedules the loading view's
 * removal 800 ms later, and a received title fills the header only when the activity has none of
 * its own.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RankWebViewChromeClientImpl extends WebChromeClient {

    final WebViewForRankActivity activity;

    RankWebViewChromeClientImpl(WebViewForRankActivity activity){
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            activity.handler.postDelayed(new RankHideProgressRunnable(this), 800);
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
