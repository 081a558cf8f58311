/*
 * Shows a web page in a WebView with a progress layout and a title bar. start packs the url, the
 * title and an optional page name into the intent. initData reads them back and records a push
 * open with AdTracker when the push extra is true. initViews configures the WebView and its
 * clients, shows the loading state and loads the url. The back key always closes the screen and
 * never steps back in the web history.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.stats.AdTracker;
import cn.com.galvevio.ent.view.ProgressLayout;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    private String url;
    String title;


    /**
     * Passes a null page name, so getPageName also returns null.
     */
    public static void start(Context context, String url, String title) {
        start(context, url, title, null);
    }

    public static void start(Context context, String url, String title, String pageName) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("page_name", pageName);
        context.startActivity(intent);
    }
    /**
     * Passes an empty title, which initViews skips, leaving the centre title unset.
     */
    public static void start(Context context, String url) {
        start(context, url, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        setTitleBack();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // pageName is inherited from BaseActivity and is what getPageName returns for this screen.
        pageName = intent.getStringExtra("page_name");

        // None of the start methods here put a push extra, so intents they build read the default
        // false.
        boolean push = intent.getBooleanExtra("push", false);
        if (push) {   //这里说明打开push.
            AdTracker.trackPush(url, "news");
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The settings and both clients are installed before loadUrl so that the first load
        // already uses them.
        initEmpty();


        // A missing or empty url leaves the WebView blank and the progress layout in whatever
        // state it started in.
        if (!TextUtils.isEmpty(url)) {
            mProgressLayout.showLoading();
            mWebView.loadUrl(url);
        }

        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
    }

    private void initEmpty() {
        WebSettings settings = mWebView.getSettings();

        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);

        settings.setDefaultTextEncodingName("utf-8");

        // Both clients receive this activity, so they can act on its views during loading.
        mWebView.setWebViewClient(new WebViewClientImpl(this));
        mWebView.setWebChromeClient(new WebViewChromeClientImpl(this));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getPageName() {
        return pageName;
    }

    /**
     * Back always finishes the activity, even when the WebView has pages it could go back to.
     */
    @Override
    public void onBackPressed() {

        finish();


    }
}
