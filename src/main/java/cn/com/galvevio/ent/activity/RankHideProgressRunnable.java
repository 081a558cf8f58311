/*
 * Delayed task posted by RankWebViewChromeClientImpl that removes the rank page's loading view
 * from the layout once the page has finished.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class RankHideProgressRunnable implements Runnable{
    final RankWebViewChromeClientImpl chromeClient;

    RankHideProgressRunnable(RankWebViewChromeClientImpl chromeClient){
        this.chromeClient=chromeClient;
    }

    @Override
    public void run() {
        chromeClient.activity.loadingView.setVisibility(View.GONE);
    }
}
