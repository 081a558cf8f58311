/*
 * Binds only the web view for WebViewForRankActivity, from the same webview id that
 * WebViewActivity's binder uses, and clears it on unbind.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

/**
 * Binds the @Bind fields of WebViewForRankActivity; every view is required in its layout.
 */
public class WebViewForRankActivity$$ViewBinder<T extends WebViewForRankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails during bind if the layout has no webview id.
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
    }
}
