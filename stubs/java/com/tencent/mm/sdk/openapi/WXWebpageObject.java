/* Stand-in for the WeChat SDK libammsdk, older layout (com.tencent.mm.sdk.openapi, not served on Maven Central):
   a shared web page. */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
