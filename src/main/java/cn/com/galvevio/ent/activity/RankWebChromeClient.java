/*
 * Chrome client for the rank web screen. When page progress reaches 100, it schedules
 * RankProgressHideRunnable. It also uses the page's own title for the header when the activity has
 * none.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RankWebChromeClient extends WebChromeClient {
    final WebViewForRankActivity activity;

    RankWebChromeClient(WebViewForRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            // The 800 ms delay keeps the loading view up briefly after progress reaches 100; each
            // report of 100 posts its own hide task.
            activity.handler.postDelayed(new RankProgressHideRunnable(this), 800);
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
