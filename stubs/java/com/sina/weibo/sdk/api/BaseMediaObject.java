/* Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, not served on Maven Central): base of the share objects. */
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
}
