/* Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, not served on Maven Central): the parts of a share. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
