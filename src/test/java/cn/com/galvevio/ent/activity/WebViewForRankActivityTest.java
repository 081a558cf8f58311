/*
 * Tests the rank web screen with ShadowWebView. It checks the url loaded from the intent and that
 * the loading view hides after the registered chrome client reports full progress. It also checks
 * how the web view client and Back handle navigation. Back is driven by toggling the shadow's
 * canGoBack flag, so the screen's choice between goBack and finish can be seen without any real
 * page history.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rank page: loading view until the page is in, links load in place, Back walks the history first. */
@RunWith(RobolectricTestRunner.class)
public class WebViewForRankActivityTest {

    static final String RANK = "http://chart.weibo.cn/";

    @Test
    public void opensTheRankPageAndHidesLoadingWhenDone() {
        final WebViewForRankActivity rank = Screens.launch(WebViewForRankActivity.class,
                new Intent().putExtra("url", RANK).putExtra("title", "排行"));
        assertEquals(RANK, shadowOf(rank.mWebView).getLastLoadedUrl());
        // The loading view is showing as soon as the screen is created, before any progress.
        assertEquals(View.VISIBLE, rank.loadingView.getVisibility());
        shadowOf(rank.mWebView).getWebChromeClient().onProgressChanged(rank.mWebView, 100);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rank.loadingView.getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void backWalksTheHistoryThenCloses() {
        // No title extra is given here; the url alone is enough to launch.
        WebViewForRankActivity rank = Screens.launch(WebViewForRankActivity.class, new Intent().putExtra("url", RANK));
        WebView view = rank.mWebView;
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "x"));
        // An http link is loaded inside the view, and the call returns true.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://chart.weibo.cn/star/1"));
        // only web links are taken in place
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "weixin://open"));

        shadowOf(view).setCanGoBack(true);
        rank.onBackPressed();
        // With history present, Back calls goBack exactly once and leaves the screen open.
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(rank.isFinishing());
        shadowOf(view).setCanGoBack(false);
        // With no history left, the same Back finishes the screen.
        rank.onBackPressed();
        assertTrue(rank.isFinishing());
    }
}
