/* Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, not served on Maven Central): base of share requests. */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
