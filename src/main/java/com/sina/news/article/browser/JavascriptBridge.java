/*
 * Passes messages both ways between a WebView page and native code. Native to page:
 * requestJavascriptAction fills an event type and data into a guarded window.listener.trigger
 * call, adds the "javascript:" prefix and hands the result to the IWebViewCommand executor. Until
 * setWebViewReady(true), these calls are queued per key in mUnperformedCommands, and
 * performWaitingCommands or performUnPerformedCommands replays them later. Page to native: process
 * parses the page's JSON into a Command and forwards its method name and the raw JSON to the
 * executor. Callers should set the executor, mark the page ready, then flush the queue.
 */
package com.sina.news.article.browser;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.sina.news.article.bean.Command;
import com.sina.news.article.util.ArticleGsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JavascriptBridge {

	public static interface Commands {
		public static final String JS2NClickUrl = "urlClick";
		public static final String JS2NH5Event = "native_bridge";
	}

	public static final String N2JSInsertContent = "content-insert";
	public static final String N2JSReplaceContent = "content-load";
	public static final String N2JSFillImage = "img-load";
	public static final String N2JsAttitudeDiggerWeibo = "digger-weibo-status-synch";
	public static final String N2JsNightModleChange = "switch-daynight";
	public static final String N2JsFontChange = "font-change";
	public static final String N2JsStopAuido = "page-blur";
	public static final String N2JsUpdateConstellation = "update-constellation";
	
	/**
	 * Data is inserted raw, so it must already be a JS expression such as JSON. For example, type
	 * "font-change" with data {"size":2} gives
	 * try{window.listener.trigger("font-change",{"size":2});}catch(e){}.
	 */
	private static final String HTML_EVENT_DATA = "try{window.listener.trigger(\"[type]\",[data]);}catch(e){}";
	/**
	 * Volatile because the flag is read and written through unsynchronized accessors while the
	 * synchronized methods also read it.
	 */
	private volatile boolean isWebViewReady = false;
	
	/**
	 * Keyed by event type or callback template. Each list keeps call order for its key, but
	 * HashMap iteration does not keep order across keys.
	 */
	private HashMap<String, ArrayList<String>> mUnperformedCommands = new HashMap<String, ArrayList<String>>();

	public static interface IWebViewCommand {
		public void executeCommand(String command, String params);

		public void requestJavascriptAction(String script);
	}
	
	private IWebViewCommand mWebViewCommandExecutor;

	public synchronized void requestJavascriptAction(String type, String data) {
		// Empty data is dropped only for content-load, while the literal string "null" is dropped
		// for every type.
		if (N2JSReplaceContent.equals(type) && TextUtils.isEmpty(data)) {
			return;
		}
		if ("null".equals(data)) {
			return;
		}
		final String action = HTML_EVENT_DATA.replace("[data]", data).replace(
				"[type]", type);
		// Queued only while not ready. Once ready, a missing executor means the action is silently
		// lost, not queued.
		if (!isWebViewReady) {
			ArrayList<String> commands = mUnperformedCommands.get(type);
			if (commands == null) {
				commands = new ArrayList<String>();
			}
			commands.add(action);
			mUnperformedCommands.put(type, commands);
			return;
		}
		if (mWebViewCommandExecutor != null)
			mWebViewCommandExecutor.requestJavascriptAction(getJsExecuteCode(action));

	}

	public synchronized void requestJavascriptActionWithCallBack(String callback,
			String data) {
		// Here the callback string itself is the template, and its [data] marker receives the
		// data.
		if (TextUtils.isEmpty(data) || "null".equals(data) || callback.isEmpty()) {
			return;
		}
		final String action = callback.replace("[data]", data);
		if (!isWebViewReady) {
			ArrayList<String> commands = mUnperformedCommands.get(callback);
			if (commands == null) {
				commands = new ArrayList<String>();
			}
			commands.add(action);
			mUnperformedCommands.put(callback, commands);
			return;
		}
		if (mWebViewCommandExecutor != null)
			mWebViewCommandExecutor.requestJavascriptAction(getJsExecuteCode(action));

	}
	
	/**
	 * Never queues and applies no data filtering, so the action is lost if the page is not ready.
	 */
	public synchronized void callBackJavascriptAction(String callback, String data) {
		final String action = callback.replace("[data]", data);
		if (isWebViewReady && mWebViewCommandExecutor != null) {
			mWebViewCommandExecutor.requestJavascriptAction(getJsExecuteCode(action));
		}
	}
	
	/**
	 * Ignores the ready flag. For example, "foo()" becomes "javascript:window.foo()".
	 */
	public synchronized void runJavascriptMethod(String method) {
		final String action = String.format("window.%s", method);
		if (mWebViewCommandExecutor != null) {
			mWebViewCommandExecutor.requestJavascriptAction(getJsExecuteCode(action));
		}
	}

	public String getJsExecuteCode(String action) {
		StringBuilder sb = new StringBuilder();
		sb.append("javascript:");
		sb.append(action);
		return sb.toString();
	}

	public synchronized void executeCommand(String command, String params) {
		if (mWebViewCommandExecutor != null) {
			mWebViewCommandExecutor.executeCommand(command, params);
		} 
	}

	public boolean isWebViewReady() {
		return isWebViewReady;
	}

	public void setWebViewReady(boolean isWebViewReady) {
		this.isWebViewReady = isWebViewReady;
	}

	public IWebViewCommand getWebViewCommandExecutor() {
		return mWebViewCommandExecutor;
	}

	public synchronized void setWebViewCommandExecutor(IWebViewCommand mWebViewCommandExecutor) {
		this.mWebViewCommandExecutor = mWebViewCommandExecutor;
	}
	
	/**
	 * Leaves the queue untouched while not ready. Otherwise it sends each key's actions in list
	 * order and then removes that key, skipping empty strings.
	 */
	public synchronized void performWaitingCommands() {
		Iterator<Map.Entry<String, ArrayList<String>>> it = mUnperformedCommands.entrySet().iterator();
		if (!isWebViewReady){
			return;
		}
		while(it.hasNext()) {
			Map.Entry<String, ArrayList<String>> entry = it.next();
			ArrayList<String> actions = entry.getValue();
			for(String action : actions) {
				if (!TextUtils.isEmpty(action)) {
					mWebViewCommandExecutor.requestJavascriptAction(getJsExecuteCode(action));
				}
			}
			it.remove();
		}
	}

	@JavascriptInterface
	public void process(String command) {
		if (!TextUtils.isEmpty(command)) {
			Log.i("process_action", command);
                Command c;
                c = ArticleGsonHelper.parse(command, Command.class);
                if (null != c) {
                    executeCommand(c.getMethod(), command);
                }
		}
	}
	
	/**
	 * Returns the live map, so changes made through it bypass the instance lock.
	 */
	public HashMap<String, ArrayList<String>> getmUnperformedCommands() {
		return mUnperformedCommands;
	}
	
	/**
	 * Performs the same flush as performWaitingCommands, with identical behaviour.
	 */
	public synchronized void performUnPerformedCommands() {
		Iterator<Map.Entry<String, ArrayList<String>>> it = mUnperformedCommands.entrySet().iterator();
		if (!isWebViewReady){
			return;
		}
		while(it.hasNext()) {
			Map.Entry<String, ArrayList<String>> entry = it.next();
			ArrayList<String> actions = entry.getValue();
			for(String action : actions) {
				if (!TextUtils.isEmpty(action)) {
					mWebViewCommandExecutor.requestJavascriptAction(getJsExecuteCode(action));
				}
			}
			it.remove();
		}
	}

}
