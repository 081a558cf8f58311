/*
 * Hosts a news article in a WebView and connects it to the app through a JavascriptBridge. The
 * constructor applies fixed web settings, appends a suffix to the user agent, and forwards page
 * progress and title to an IWebLoadingStatus. It also routes file-upload requests to an
 * IWebViewFileChooser and exposes the bridge to page script as jsBridge. Native-to-page calls go
 * through perFormJavaScript, perFormJavaScriptWithCallback and runJavaScriptMethod, all delegating
 * to mJavascriptBridge, and tapped links return through that same bridge. loadNewsContent renders
 * an article from a serialized NewsContentElement, and destroy detaches the clients before
 * releasing the view.
 */
package com.sina.news.article.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sina.news.article.R;
import com.sina.news.article.bean.JsNewsImage;
import com.sina.news.article.bean.jsprotocol.NewsContentElement;
import com.sina.news.article.util.ArticleGsonHelper;
import com.sina.news.article.util.ArticleNewsHtmlUtil;

/**
 * 文章内容载体(采用Webview,
 * 
 * 
 */
public class SinaArticleWebView extends WebView {
	/**
	 * Receives only the vertical offset from onScrollChanged; while null, scroll changes are not
	 * reported.
	 */
	private OnSinaScrollChangedListener mListener;
	/**
	 * Only stored and returned; nothing in this class reads it to change behaviour.
	 */
	private boolean isSimulatingBrowser;
	private JavascriptBridge mJavascriptBridge;// js通信类
	/**
	 * Stays 0 until setErrorCode is called; isNetworkErrorCode treats any negative value as a
	 * network error.
	 */
	private int errorCode = 0;
	/**
	 * Placeholder; the constructor replaces it with a client that forwards progress, title and
	 * file-chooser calls.
	 */
	private WebChromeClient mWebChromeClient = new WebChromeClient();
	private WebViewClient mWebViewClient = new WebViewClient() {
		// a link tapped in the page goes to the app as the bridge's "urlClick" command
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the WebView from navigating on its own; with no bridge it
			// returns false and the URL loads normally.
			if (mJavascriptBridge != null) {
				mJavascriptBridge.executeCommand(JavascriptBridge.Commands.JS2NClickUrl, url);
				return true;
			}
			return false;
		}
	};

	public JavascriptBridge getmJavascriptBridge() {
		return mJavascriptBridge;
	}

	/**
	 * Swapping the bridge changes where outgoing script calls and tapped links go, but page script
	 * still sees the object registered as jsBridge in the constructor.
	 */
	public void setmJavascriptBridge(JavascriptBridge mJavascriptBridge) {
		this.mJavascriptBridge = mJavascriptBridge;
	}

	/**
	 * Builds a JsNewsImage with target and local both set to local, serializes it to JSON and
	 * sends it as the img-load action.
	 */
	public void loadImage(String local, String url) {
		JsNewsImage ni = new JsNewsImage();
		ni.setTarget(local);
		ni.setUrl(url);
		ni.setLocal(local);
		perFormJavaScript("img-load", ArticleGsonHelper.toString(ni));
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	public SinaArticleWebView(Context context, final IWebLoadingStatus webLoadingStatus,
			JavascriptBridge.IWebViewCommand webViewCommandExecutor, final IWebViewFileChooser fileChooser,String userAgentSuffix) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		setBackgroundColor(getResources().getColor(R.color.model_color));
		requestFocusFromTouch();
		WebSettings webSettings = getSettings();
		// A failure to enable JavaScript is only logged; construction continues and the bridge is
		// still registered.
		try {
			webSettings.setJavaScriptEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// setLayerType exists only from API 11, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_NONE,null);
		}
		webSettings.setGeolocationEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setLightTouchEnabled(false);
		webSettings.setSupportZoom(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		
		webSettings.setDomStorageEnabled(true);

		
		// Appends the suffix after a semicolon, e.g. default agent D and suffix abc give "D; abc";
		// a null suffix is written as the text null.
		webSettings.setUserAgentString(String.format("%s; %s",webSettings.getUserAgentString(),userAgentSuffix));

		mWebChromeClient = new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (webLoadingStatus != null) {
					webLoadingStatus.onLoadingProgress(newProgress);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (webLoadingStatus != null) {
					webLoadingStatus.onReceiveTitle(title);
				}
			}

			// These overloads carry no @Override; the one- and three-argument forms both funnel
			// into the two-argument form, and the three-argument form drops capture.
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				openFileChooser(uploadMsg, "");
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
				if (fileChooser != null) {
					fileChooser.choosePhoneFile(uploadMsg, acceptType);
				} else {
					// With no chooser, the request is still completed, with a null result.
					uploadMsg.onReceiveValue(null);
				}
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				openFileChooser(uploadMsg, acceptType);
			}
		};
		setWebChromeClient(mWebChromeClient);
		setWebViewClient(mWebViewClient);
		mJavascriptBridge = new JavascriptBridge();// 初始化Js交互类
		mJavascriptBridge.setWebViewCommandExecutor(webViewCommandExecutor);
		addJavascriptInterface(mJavascriptBridge, "jsBridge");

	}
	
	public void setCacheMode(int cacheMode){
		getSettings().setCacheMode(cacheMode);
	}

	/**
	 * Turns zoom back on after the constructor disabled it, and adds the built-in zoom controls.
	 */
	public void enableZoom() {
		WebSettings ws = getSettings();
		ws.setSupportZoom(true);
		ws.setUseWideViewPort(true);
		ws.setBuiltInZoomControls(true);
	}

	@Override
	public void destroy() {
		// Clients are detached and their fields nulled before super.destroy, so getWebViewClient
		// returns null afterwards; mListener and the bridge are left in place.
		stopLoading();
		setOnTouchListener(null);
		setWebChromeClient(null);
		setWebViewClient(null);
		this.mWebChromeClient = null;
		this.mWebViewClient = null;
		this.removeAllViews();
		super.destroy();
	}

	public void setOnSinaScrollChangedListener(
			OnSinaScrollChangedListener mListener) {
		this.mListener = mListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mListener != null) {
			mListener.onSinaScrollChanged(t);
		}
	}

	public boolean isSimulatingBrowser() {
		return isSimulatingBrowser;
	}

	public void setSimulatingBrowser(boolean isSimulatingBrowser) {
		this.isSimulatingBrowser = isSimulatingBrowser;
	}

	public void perFormJavaScript(String javascriptAction, String javascriptData) {
		// Skipped when there is no bridge or the data is null or empty, so an empty payload never
		// reaches the page.
		if (mJavascriptBridge != null && !TextUtils.isEmpty(javascriptData)) {
			mJavascriptBridge.requestJavascriptAction(javascriptAction,
					javascriptData);
		}
	}

	public void perFormJavaScriptWithCallback(String javascriptAction,
			String javascriptData) {
		if (mJavascriptBridge != null && !TextUtils.isEmpty(javascriptData)) {
			mJavascriptBridge.requestJavascriptActionWithCallBack(
					javascriptAction, javascriptData);
		}
	}

	public void runJavaScriptMethod(String javascriptMethod) {
		if (mJavascriptBridge != null && !TextUtils.isEmpty(javascriptMethod)) {
			mJavascriptBridge.runJavascriptMethod(javascriptMethod);
		}
	}

	@Override
	public WebViewClient getWebViewClient() {
		return mWebViewClient;
	}

	/**
	 * 加载配置
	 * 
	 * @param config
	 */
	public void loadNewsContent(Context context, NewsContentElement config,
			boolean hasImg, boolean isDoubleColumn) {
		// Does nothing when either argument is null; the asset base URL makes relative links in
		// the generated page resolve inside the app's html asset folder.
		if (context != null && config != null) {
			loadDataWithBaseURL(
					"file:///android_asset/html/compindex.html",
					ArticleNewsHtmlUtil.getNewsHtml(context,
							ArticleGsonHelper.toString(config), hasImg,
							isDoubleColumn), "text/html", "UTF-8", null);
		}
	}

	/**
	 * 获取文档高度
	 */
	public int getScrollableHeight() {
		// Total content height from the vertical scroll range, not the visible height.
		return computeVerticalScrollRange();
	}

	public static interface OnSinaScrollChangedListener {
		public void onSinaScrollChanged(int t);
	}

	/**
	 * Only onLoadingProgress and onReceiveTitle are called from this class.
	 */
	public static interface IWebLoadingStatus {
		public void onLoadingStart();

		public void onLoadingFinished();

		public void onLoadingProgress(int progress);

		public void onReceiveTitle(String title);
	}

	/**
	 * Called from openFileChooser; acceptType is an empty string when the one-argument form was
	 * used.
	 */
	public static interface IWebViewFileChooser{
		public void choosePhoneFile(ValueCallback<Uri> filePathCallback,String acceptType);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public boolean isNetworkErrorCode() {
		// Any negative code counts, e.g. -2 gives true while 0 or 404 gives false.
		if (errorCode < 0) {
			return true;

		}
		return false;
	}

}
