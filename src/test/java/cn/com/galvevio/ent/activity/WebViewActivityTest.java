/*
 * Drives the plain web screen through Robolectric's ShadowWebView. The url from the intent must be
 * loaded at once. The chrome client that the screen registered is then called directly to report a
 * title and full progress. The second test checks that the web view client keeps link taps inside
 * the view and that Back closes the screen.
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

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.view.ProgressLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plain web page: the url opens in the WebView, content shows once loaded, the page title fills in. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    static final String PAGE = "http://m.portal.example/ent/doc-fxnews0002.d.html";

    @Test
    public void opensThePageAndShowsItWhenLoaded() {
        final WebViewActivity web = Screens.launch(WebViewActivity.class, new Intent().putExtra("url", PAGE));
        assertEquals(PAGE, shadowOf(web.mWebView).getLastLoadedUrl());
        // Before any progress is reported, the progress layout is in its loading state.
        assertEquals(ProgressLayout.LAYOUT_TYPE.LOADING, web.mProgressLayout.getCurrentState());

        ShadowWebView page = shadowOf(web.mWebView);
        page.getWebChromeClient().onReceivedTitle(web.mWebView, "周启明新专辑上线");
        // Progress 100 is what switches the layout to content, and the wait allows for that change
        // to be posted.
        page.getWebChromeClient().onProgressChanged(web.mWebView, 100);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return web.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.CONTENT;
            }
        });
        // With no title in the intent, the received page title fills the bar.
        assertTrue(Screens.texts(web.getWindow().getDecorView()).contains("周启明新专辑上线"));
    }

    @Test
    public void tappedLinksLoadInPlaceAndBackCloses() {
        WebViewActivity web = Screens.launch(WebViewActivity.class, new Intent().putExtra("url", PAGE).putExtra("title", "排行"));
        WebView view = web.mWebView;
        // An anchor hit test makes the load look like a tap on a link.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "x"));
        // true means the client loaded the url itself, in this same view.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://m.portal.example/next.html"));
        assertEquals("http://m.portal.example/next.html", shadowOf(view).getLastLoadedUrl());
        // a title of its own is kept
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "别的标题");
        assertTrue(!Screens.texts(web.getWindow().getDecorView()).contains("别的标题"));

        // Back closes this screen even though the view reports history, which is unlike the rank
        // page.
        shadowOf(view).setCanGoBack(true);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
