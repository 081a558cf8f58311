/*
 * Shows a web page the way WebViewActivity does, but with a different layout and a plain loading
 * view found by id instead of a progress layout. It uses Rank-specific WebView clients, and each
 * is given this activity. The launch extras and WebView settings are the same as in
 * WebViewActivity, and there is no push tracking. The back key steps back through the WebView's
 * history before it closes the screen.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.BaseActivity;

public class WebViewForRankActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView mWebView;

    View loadingView;
    private String url;
    String title;


    /**
     * Passes a null page name, so getPageName returns null.
     */
    public static void start(Context context, String url, String title) {
        start(context, url, title, null);
    }

    public static void start(Context context, String url, String title, String pageName) {
        Intent intent = new Intent(context, WebViewForRankActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("page_name", pageName);
        context.startActivity(intent);
    }
    /**
     * Passes an empty title, which initViews skips when setting the centre title.
     */
    public static void start(Context context, String url) {
        start(context, url, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview2;
    }

    @Override
    protected void initData() {
        setTitleBack();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // pageName is inherited from BaseActivity and returned by getPageName.
        pageName = intent.getStringExtra("page_name");

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // loadingView is looked up rather than bound. If R.id.loading is absent, findViewById
        // returns null and setVisibility below throws whenever a url is given.
        loadingView =  findViewById(R.id.loading);
        // The settings and clients are installed before loadUrl so that the first load already
        // uses them.
        initEmpty();


        if (!TextUtils.isEmpty(url)) {
            loadingView.setVisibility(View.VISIBLE);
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
        // Both clients receive this activity, so they can reach its loadingView while a page
        // loads.
        mWebView.setWebViewClient(new RankWebViewClientImpl(this) );
        mWebView.setWebChromeClient(new RankWebViewChromeClientImpl(this));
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
     * Each back press moves one page back in the WebView, and the screen closes only when there is
     * no earlier page.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            finish();
        }

    }
}
