/*
 * Binds WebViewActivity's web view and progress layout during bind and nulls both on unbind, so
 * the activity holds no view references once unbound. Each lookup fails with the field's name if
 * its id is missing.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.view.ProgressLayout;

/**
 * Binds the @Bind fields of WebViewActivity; every view is required in its layout.
 */
public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        // The progress_layout id is also used by other screens' binders, and each binder resolves
        // it within its own layout.
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.mProgressLayout = null;
    }
}
