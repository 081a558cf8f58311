/* Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, not served on Maven Central): a shared web page. */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
