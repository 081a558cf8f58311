/* Stand-in for the Weibo Android SDK, legacy API (com.sina.weibo.sdk, not served on Maven Central): its exception. */
package com.sina.weibo.sdk.exception;

public class WeiboException extends Exception {

    public WeiboException() {
    }

    public WeiboException(String message) {
        super(message);
    }

    public WeiboException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
